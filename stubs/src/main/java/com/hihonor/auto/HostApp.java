/*
 * Stand-in for an item of the host app's (com.hihonor.auto) app lists: a() is the package
 * ("com.hihonor.auto.app_folder" for the app folder), b() the icon URL.
 */
package com.hihonor.auto;

public final class HostApp {

    private final String pkg;
    private final String iconUrl;

    public HostApp(String pkg, String iconUrl) {
        this.pkg = pkg;
        this.iconUrl = iconUrl;
    }

    public String a() {
        return pkg;
    }

    public String b() {
        return iconUrl;
    }
}
