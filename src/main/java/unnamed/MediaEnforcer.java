/*
 * One guard tick: when a default media app is wanted and the host's CARLIFE_DEFAULT_MEDIA_APP_ITEM
 * holds another value, writes the wanted one back. Returns true only when it rewrote the value.
 */
package unnamed;

import android.content.Context;

import kotlin.text.StringsKt;

import top.valmelia.root.HostPrefs;
import top.valmelia.root.MediaPrefs;

public final class MediaEnforcer {

    private MediaEnforcer() {}

    public static boolean enforce(Context ctx) {
        String wanted = MediaPrefs.INSTANCE.wanted(ctx);
        if (StringsKt.isBlank(wanted)
                || wanted.equals(HostPrefs.INSTANCE.read(ctx, HostPrefs.KEY_DEFAULT_MEDIA))) {
            return false;
        }
        return HostPrefs.INSTANCE.write(ctx, HostPrefs.KEY_DEFAULT_MEDIA, wanted);
    }
}
