/*
 * Stand-in for libxposed API 101's io.github.libxposed.api.XposedInterface: the hook chain types
 * (Chain, Hooker, HookBuilder, HookHandle) and the framework members this module calls.
 */
package io.github.libxposed.api;

import android.content.SharedPreferences;

import java.lang.reflect.Executable;

public interface XposedInterface {

    /** One call of a hooked executable, as seen by one hooker. */
    interface Chain {
        Executable getExecutable();

        Object getThisObject();

        Object getArg(int index);

        /** Runs the rest of the chain (the next hooker, else the original) with the same arguments. */
        Object proceed() throws Throwable;

        Object proceed(Object[] args) throws Throwable;
    }

    interface Hooker {
        Object intercept(Chain chain) throws Throwable;
    }

    interface HookHandle {
    }

    interface HookBuilder {
        HookHandle intercept(Hooker hooker);
    }

    HookBuilder hook(Executable origin);

    void log(int priority, String tag, String msg);

    void log(int priority, String tag, String msg, Throwable tr);

    SharedPreferences getRemotePreferences(String group);
}
