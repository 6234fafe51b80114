/*
 * Makes the host's reads of its default media app answer the package the user chose in the
 * companion app: install hooks the framework's SharedPreferencesImpl.getString, and while
 * media_support is on in valmelia.conf a read of CARLIFE_DEFAULT_MEDIA_APP_ITEM returns the wanted
 * package instead of the stored value (a blank wanted package leaves the read alone). The wanted
 * package is kept here, loaded on first use (RemoteConfig.loadWantedMedia, else
 * ConfigBridge.readMediaText), and reloaded by HostReloadHook; PrefWriteHook reads it too.
 */
package top.valmelia.xposed.hook;

import android.util.Log;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;

import kotlin.text.StringsKt;

import top.valmelia.xposed.ConfigBridge;
import top.valmelia.xposed.HookContext;
import top.valmelia.xposed.HostHook;
import top.valmelia.xposed.RemoteConfig;

/**
 * Hook: the host's default media app reads {@code CARLIFE_DEFAULT_MEDIA_APP_ITEM} as the wanted
 * package.
 */
public final class MediaSupportHook implements HostHook {

    public static final String HOST_KEY = "CARLIFE_DEFAULT_MEDIA_APP_ITEM";
    public static final String CONF_KEY = "media_support";

    /** The wanted package; null until first loaded. */
    public static volatile String wanted;

    public MediaSupportHook() {}

    @Override public final String getName() {
        return "MediaSupportHook";
    }

    @Override
    public final boolean install(HookContext ctx) {
        return hookFramework(ctx, "android.app.SharedPreferencesImpl", "getString", chain -> {
            if (!HOST_KEY.equals(chain.getArg(0)) || !ConfigBridge.isEnabled(CONF_KEY, false)) {
                return chain.proceed();
            }
            String w = wanted();
            return StringsKt.isBlank(w) ? chain.proceed() : w;
        }, String.class, String.class);
    }

    /** Hooks the framework method cls.name(params) with hooker; false when it is not found. */
    static boolean hookFramework(HookContext ctx, String cls, String name,
                                 XposedInterface.Hooker hooker, Class<?>... params) {
        Method m;
        try {
            m = ctx.findClass(cls).getDeclaredMethod(name, params);
        } catch (Throwable t) {
            ctx.log(Log.WARN, cls + "." + name + " not found", t);
            return false;
        }
        ctx.entry.hook(m).intercept(hooker);
        ctx.log(Log.INFO, "hooked " + cls + "." + name, null);
        return true;
    }

    /** The wanted package, loaded on first use. */
    public static String wanted() {
        String w = wanted;
        return w != null ? w : reload();
    }

    /** Re-reads the wanted package: RemoteConfig first, then the shared media file. */
    public static String reload() {
        String w = RemoteConfig.loadWantedMedia();
        if (StringsKt.isBlank(w)) w = ConfigBridge.readMediaText();
        wanted = w;
        return w;
    }
}
