/*
 * The feature flags (StateKit.readFlag keys) of the module's three hook groups, each with the key
 * it is written under in /data/local/tmp/valmelia.conf, where the module reads it
 * (ConfigBridge.isEnabled).
 */
package unnamed;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ConfigKeys {

    public static final Map<String, String> byFeature = MapsKt.mapOf(
            TuplesKt.to("carlink.media_support", "media_support"),
            TuplesKt.to("carlink.pref_write", "pref_write"),
            TuplesKt.to("carlink.host_reload", "host_reload"));

    private ConfigKeys() {}
}
