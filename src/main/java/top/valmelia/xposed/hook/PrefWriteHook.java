/*
 * Keeps the host from overwriting its default media app (the in-process twin of the companion's
 * MediaGuardService): install hooks the framework's SharedPreferencesImpl$EditorImpl.putString,
 * and while pref_write is on in valmelia.conf a write of CARLIFE_DEFAULT_MEDIA_APP_ITEM with any
 * value other than the wanted package (MediaSupportHook.wanted) writes the wanted package instead.
 */
package top.valmelia.xposed.hook;

import android.util.Log;

import kotlin.text.StringsKt;

import top.valmelia.xposed.ConfigBridge;
import top.valmelia.xposed.HookContext;
import top.valmelia.xposed.HostHook;

/**
 * Hook: host writes of {@code CARLIFE_DEFAULT_MEDIA_APP_ITEM} keep the wanted package.
 */
public final class PrefWriteHook implements HostHook {

    public static final String CONF_KEY = "pref_write";

    public PrefWriteHook() {}

    @Override public final String getName() {
        return "PrefWriteHook";
    }

    @Override
    public final boolean install(HookContext ctx) {
        return MediaSupportHook.hookFramework(ctx, "android.app.SharedPreferencesImpl$EditorImpl", "putString", chain -> {
            Object value = chain.getArg(1);
            if (MediaSupportHook.HOST_KEY.equals(chain.getArg(0)) && ConfigBridge.isEnabled(CONF_KEY, false)) {
                String w = MediaSupportHook.wanted();
                if (!StringsKt.isBlank(w) && !w.equals(value)) {
                    ctx.log(Log.INFO, "host tried " + value + ", kept " + w, null);
                    return chain.proceed(new Object[]{MediaSupportHook.HOST_KEY, w});
                }
            }
            return chain.proceed();
        }, String.class, String.class);
    }
}
