/*
 * Bundles the module instance, the host package name and an ordered list of class loaders for one
 * package load, and gives hooks a class lookup across those loaders plus a logger that tags each
 * line with the package and swallows any logging error.
 */
package top.valmelia.xposed;

import io.github.libxposed.api.XposedModule;

import java.util.List;

/**
 * Passed to every {@link HostHook#install(HookContext)} call.
 * Carries the live entry, the target package name, and the set of class loaders
 * to search for host-app classes.
 */
public final class HookContext {
    public final HookEntry entry;
    public final String packageName;
    /** All class loaders we can access, in priority order. */
    public final List<ClassLoader> classLoaders;

    public HookContext(HookEntry entry, String packageName, List<ClassLoader> classLoaders) {
        this.entry = entry;
        this.packageName = packageName;
        this.classLoaders = classLoaders;
    }

    /**
     * Try each class loader in order; return the class on first hit or null.
     *
     * @param name dot-separated Java class name (e.g. "x1.d0")
     */
    public final Class<?> findClass(String name) {
        for (ClassLoader cl : classLoaders) {
            Class<?> klass;
            try {
                // initialize=false loads the class without running its static initializer; a
                // failure on one loader moves on to the next, so list order decides which loader
                // wins when several can see the name.
                klass = Class.forName(name, false, cl);
            } catch (Throwable t) {
                klass = null;
            }
            if (klass != null) return klass;
        }
        return null;
    }

    /** Logs with the package name as prefix; never throws. */
    public final void log(int priority, String msg, Throwable t) {
        final String prefix = "[" + packageName + "] ";
        XposedModule module = entry;
        try {
            if (t == null) {
                // Messages go out under the fixed ValmeLia tag, and the Throwable overload is
                // used only when t is present.
                module.log(priority, HookEntry.TAG, prefix + msg);
                return;
            }
            module.log(priority, HookEntry.TAG, prefix + msg, t);
        } catch (Throwable ignored) {}
    }
}
