/*
 * Makes the host pick up a changed choice when it comes to the foreground: install hooks the
 * framework's Activity.onResume, and while host_reload is on in valmelia.conf each resume reloads
 * the wanted package (MediaSupportHook.reload: RemoteConfig, else valmelia_media.txt, re-read by
 * modification time) on a background thread, since RemoteConfig waits for su. A change is logged.
 */
package top.valmelia.xposed.hook;

import android.util.Log;

import top.valmelia.xposed.ConfigBridge;
import top.valmelia.xposed.HookContext;
import top.valmelia.xposed.HostHook;

/**
 * Hook: reload the wanted media package when a host activity resumes.
 */
public final class HostReloadHook implements HostHook {

    public static final String CONF_KEY = "host_reload";

    public HostReloadHook() {}

    @Override public final String getName() {
        return "HostReloadHook";
    }

    @Override
    public final boolean install(HookContext ctx) {
        return MediaSupportHook.hookFramework(ctx, "android.app.Activity", "onResume", chain -> {
            Object result = chain.proceed();
            if (ConfigBridge.isEnabled(CONF_KEY, false)) {
                new Thread(() -> {
                    String before = MediaSupportHook.wanted;
                    String now = MediaSupportHook.reload();
                    if (!now.equals(before)) ctx.log(Log.INFO, "wanted media now " + now, null);
                }, "ValmeLia-reload").start();
            }
            return result;
        });
    }
}
