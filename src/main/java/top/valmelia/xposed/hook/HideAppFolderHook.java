/*
 * Hides app_folder entries from two list-producing host methods: install finds x1.d0.D() and a
 * one-parameter g8.e.i returning a List, and attaches a HookInterceptor to each through
 * hookMethod. filterAppFolders decides which items to drop by calling every no-argument String
 * method an item's class declares and comparing the result with a fixed package string. install
 * returns true when either method was hooked, which ends retries for this group.
 */
package top.valmelia.xposed.hook;

import android.util.Log;

import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import top.valmelia.xposed.HookContext;
import top.valmelia.xposed.HostHook;

import unnamed.HookInterceptor;

/**
 * Hook: app folder suppression.
 *
 * <p>Two sub-hooks:
 * <ol>
 *   <li><b>Sub-hook A</b>: {@code x1.d0.D()}</li>
 *   <li><b>Sub-hook B</b>: {@code g8.e.i(List)}</li>
 * </ol>
 *
 * <p>Items with a no-argument String method returning
 * {@code "com.hihonor.auto.app_folder"} are removed from the results.
 */
public final class HideAppFolderHook implements HostHook {

    public HideAppFolderHook() {}

    @Override public final String getName() {
        return "HideAppFolderHook";
    }

    // ── Install ───────────────────────────────────────────────────────────────

    @Override
    public final boolean install(HookContext ctx) {
        boolean ok = false;

        // Sub-hook A: x1.d0.D()
        Class<?> d0 = ctx.findClass("x1.d0");
        if (d0 != null) {
            java.lang.reflect.Method dMethod = null;
            try {
                for (Method m : d0.getDeclaredMethods()) {
                    // Only the name and an empty parameter list are checked; the first declared
                    // method named D with no arguments is hooked.
                    if (m.getName().equals("D")
                            && m.getParameterTypes().length == 0) {
                        dMethod = m;
                        break;
                    }
                }
            } catch (Throwable t) {
                dMethod = null;
            }
            if (dMethod != null) {
                hookMethod(ctx, dMethod, "x1.d0.D()");
                ok = true;
            } else {
                ctx.log(Log.WARN, "x1.d0.D not found", null);
            }
        } else {
            ctx.log(Log.WARN, "x1.d0 not ready", null);
        }

        // Sub-hook B: g8.e.i(List)
        Class<?> ge = ctx.findClass("g8.e");
        if (ge != null) {
            java.lang.reflect.Method iMethod = null;
            try {
                for (Method m : ge.getDeclaredMethods()) {
                    if (m.getName().equals("i")
                            && m.getParameterTypes().length == 1
                            && java.util.List.class.isAssignableFrom(m.getReturnType())) {
                        iMethod = m;
                        break;
                    }
                }
            } catch (Throwable t) {
                iMethod = null;
            }
            if (iMethod != null) {
                hookMethod(ctx, iMethod, "g8.e.i(List)");
                ok = true;
            } else {
                ctx.log(Log.WARN, "g8.e.i not found", null);
            }
        } else {
            ctx.log(Log.WARN, "g8.e not ready", null);
        }

        return ok;
    }

    public final void hookMethod(HookContext ctx, java.lang.reflect.Method method,
                                 String label) {
        XposedModule module = ctx.entry;
        // The interceptor receives this hook, ctx and the label, and the log line reuses the same
        // label.
        module.hook(method).intercept(new HookInterceptor(this, ctx, label));
        ctx.log(Log.INFO, "hooked " + label + " to hide app_folder", null);
    }

    // ── Filter ────────────────────────────────────────────────────────────────

    /**
     * Returns the non-null items of the result list without app_folder items,
     * or null when the result is not a list or nothing was removed.
     */
    public static ArrayList<Object> filterAppFolders(Object result) {
        // Non-List results, null included, return null at once.
        List<?> list = result instanceof List ? (List<?>) result : null;
        if (list == null) return null;

        // Null items are dropped before filtering, so they never reach the reflection step and are
        // absent from the returned list.
        ArrayList<Object> nonNull = new ArrayList<>();
        for (Object item : list) {
            if (item != null) nonNull.add(item);
        }

        ArrayList<Object> filtered = new ArrayList<>();
        for (Object item : nonNull) {
            boolean isFolder;
            try {
                isFolder = false;
                // Only methods the item's own class declares are tried, in getDeclaredMethods
                // order, and each one is actually invoked; the first that returns the folder
                // string marks the item.
                for (Method m : item.getClass().getDeclaredMethods()) {
                    if (m.getParameterTypes().length != 0
                            || !String.class.equals(m.getReturnType())) continue;
                    boolean matches;
                    try {
                        Object v = m.invoke(item);
                        String str = v instanceof String ? (String) v : null;
                        matches = "com.hihonor.auto.app_folder".equals(str);
                    } catch (Throwable t) {
                        matches = false;
                    }
                    if (matches) {
                        isFolder = true;
                        break;
                    }
                }
            } catch (Throwable t) {
                isFolder = false;
            }
            // Sizes are compared with the original list, so dropped nulls also count as a change:
            // [a, null, folder] gives [a], [a, null] gives [a], while [a, b] with no folder gives
            // null.
            if (!isFolder) filtered.add(item);
        }
        // Only swap if we actually removed something
        return filtered.size() != list.size() ? filtered : null;
    }
}
