/*
 * Stand-in for the host app's (com.hihonor.auto) settings store: its default media app is the
 * string CARLIFE_DEFAULT_MEDIA_APP_ITEM in the SharedPreferences file FILE. Reads and writes go
 * through the framework's SharedPreferencesImpl.getString / EditorImpl.putString, called through
 * the stand-in framework's hook chain (HookChains) as a hooked process would call them.
 */
package com.hihonor.auto;

import android.content.Context;
import android.content.SharedPreferences;

import io.github.libxposed.api.HookChains;

import java.lang.reflect.Method;

public final class HostSettings {

    public static final String FILE = "com.hihonor.auto_preferences";
    public static final String KEY_DEFAULT_MEDIA = "CARLIFE_DEFAULT_MEDIA_APP_ITEM";

    private HostSettings() {
    }

    private static Method framework(String cls, String name) {
        try {
            return HookChains.method(Class.forName(cls), name, String.class, String.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String readDefaultMedia(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        return (String) HookChains.invoke(framework("android.app.SharedPreferencesImpl", "getString"),
                prefs, KEY_DEFAULT_MEDIA, "");
    }

    public static void writeDefaultMedia(Context context, String pkg) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit();
        HookChains.invoke(framework("android.app.SharedPreferencesImpl$EditorImpl", "putString"),
                editor, KEY_DEFAULT_MEDIA, pkg);
        editor.commit();
    }
}
