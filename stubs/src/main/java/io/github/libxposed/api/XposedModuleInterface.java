/*
 * Stand-in for libxposed API 101's io.github.libxposed.api.XposedModuleInterface: the
 * package-loaded callback and its parameter, with the members this module calls.
 */
package io.github.libxposed.api;

public interface XposedModuleInterface {

    interface PackageLoadedParam {
        String getPackageName();

        ClassLoader getDefaultClassLoader();
    }

    /** Called by the framework when a package in the module's scope is loaded. */
    default void onPackageLoaded(PackageLoadedParam param) {
    }
}
