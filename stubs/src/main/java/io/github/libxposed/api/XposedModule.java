/*
 * Stand-in for libxposed API 101's io.github.libxposed.api.XposedModule (its framework side
 * folded in): hook(...).intercept(h) records h in HookChains, log goes to android.util.Log, and
 * remote preferences are the in-memory group store the app side shares (RemotePreferences).
 */
package io.github.libxposed.api;

import android.content.SharedPreferences;
import android.util.Log;

import io.github.libxposed.service.RemotePreferences;

import java.lang.reflect.Executable;

public abstract class XposedModule implements XposedInterface, XposedModuleInterface {

    public XposedModule() {
    }

    @Override
    public final HookBuilder hook(Executable origin) {
        return hooker -> HookChains.add(origin, hooker);
    }

    @Override
    public final void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    @Override
    public final void log(int priority, String tag, String msg, Throwable tr) {
        Log.println(priority, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    @Override
    public final SharedPreferences getRemotePreferences(String group) {
        return RemotePreferences.forGroup(group);
    }
}
