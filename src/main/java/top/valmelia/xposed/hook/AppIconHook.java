/*
 * Installs two hooks into the host app's icon handling and supplies static reflection helpers.
 * install looks up a five-argument method e on com.hihonor.auto.utils.j1 and the onBindViewHolder
 * method of AddMoreAppsAdapter, attaching InvalidIconUrlInterceptor to the first and a
 * HookInterceptor holding the adapter's List field to the second. It reports success if either
 * hook was attached, so the retry loop stops trying the other one. The helpers find an ImageView
 * or a Context inside an arbitrary object by field type and judge whether an icon URL's last path
 * segment looks like a file name.
 */
package top.valmelia.xposed.hook;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import top.valmelia.xposed.HookContext;
import top.valmelia.xposed.HostHook;

import unnamed.HookInterceptor;
import unnamed.InvalidIconUrlInterceptor;
import kotlin.text.StringsKt;

/**
 * Hook: app icon repair.
 *
 * <p>Two sub-hooks:
 * <ol>
 *   <li><b>Sub-hook A</b>: {@code j1.e()} — blocks invalid icon URLs.</li>
 *   <li><b>Sub-hook B</b>: {@code AddMoreAppsAdapter.onBindViewHolder()} —
 *       icon fallback using the adapter's data list.</li>
 * </ol>
 */
public final class AppIconHook implements HostHook {

    public AppIconHook() {}

    @Override public final String getName() {
        return "AppIconHook";
    }

    // ── Install ───────────────────────────────────────────────────────────────

    @Override
    public final boolean install(HookContext ctx) {
        XposedModule module = ctx.entry;
        boolean ok = false;

        // Wait for j1 to be loaded
        Class<?> j1Class = ctx.findClass("com.hihonor.auto.utils.j1");
        // A null class means no loader in ctx can see j1 yet; install then returns false unless
        // sub-hook B succeeds, and HookEntry retries later.
        if (j1Class != null) {
            // Sub-hook A: block invalid icon URLs in j1.e()
            java.lang.reflect.Method eMethod = null;
            try {
                // The match needs exactly five parameters with Context first and String second;
                // the first declared method fitting this wins, and the other three parameter types
                // are not checked.
                for (Method m : j1Class.getDeclaredMethods()) {
                    if (m.getName().equals("e")
                            && m.getParameterTypes().length == 5
                            && Context.class.equals(m.getParameterTypes()[0])
                            && String.class.equals(m.getParameterTypes()[1])) {
                        eMethod = m;
                        break;
                    }
                }
            } catch (Throwable t) {
                eMethod = null;
            }

            if (eMethod != null) {
                // The interceptor is given this hook, ctx and 0, and ok is set as soon as the hook
                // is registered.
                module.hook(eMethod).intercept(new InvalidIconUrlInterceptor(this, ctx, 0));
                ctx.log(Log.INFO, "hooked j1.e() to block invalid icon URLs", null);
                ok = true;
            } else {
                ctx.log(Log.WARN, "j1.e not found", null);
            }
        } else {
            ctx.log(Log.WARN, "j1 not ready", null);
        }

        // Sub-hook B: AddMoreAppsAdapter.onBindViewHolder() — icon fallback
        Class<?> adapter = ctx.findClass("com.hihonor.auto.carlifeplus.carui.moreapps.AddMoreAppsAdapter");
        // Unlike a missing j1, a missing adapter class is not logged.
        if (adapter != null) {
            java.lang.reflect.Method bind = null;
            try {
                for (Method m : adapter.getDeclaredMethods()) {
                    // Any two-parameter onBindViewHolder whose second parameter is int qualifies,
                    // whatever the holder type.
                    if (m.getName().equals("onBindViewHolder")
                            && m.getParameterTypes().length == 2
                            && int.class.equals(m.getParameterTypes()[1])) {
                        bind = m;
                        break;
                    }
                }
            } catch (Throwable t) {
                bind = null;
            }
            java.lang.reflect.Field dataField = null;
            try {
                for (java.lang.reflect.Field f : adapter.getDeclaredFields()) {
                    // The first declared field whose type is a List, in getDeclaredFields order,
                    // is taken as the data list; superclass fields are not searched.
                    if (List.class.isAssignableFrom(f.getType())) {
                        dataField = f;
                        break;
                    }
                }
            } catch (Throwable t) {
                dataField = null;
            }
            if (dataField != null) {
                // Made accessible once here so the field can be read later even when it is
                // private.
                dataField.setAccessible(true);
            }

            // Both the method and the field must be found; if either is missing this sub-hook
            // stays off for this attempt.
            if (bind != null && dataField != null) {
                module.hook(bind).intercept(
                        new HookInterceptor(this, dataField, ctx));
                ctx.log(Log.INFO, "hooked onBindViewHolder for icon fallback", null);
                ok = true;
            } else {
                ctx.log(Log.WARN, "adapter bind/dataField not found", null);
            }
        }

        return ok;
    }

    // ── Static helpers for interceptors ──────────────────────────────────────

    /** Returns the ImageView of the field with the shortest name, else the largest ImageView by area. */
    public static ImageView findIconView(Object vh) {
        // Only fields declared on the holder's own class count, not inherited ones; any reflection
        // failure returns null.
        if (vh == null) return null;
        try {
            List<Field> imageFields = new ArrayList<>();
            for (Field f : vh.getClass().getDeclaredFields()) {
                if (ImageView.class.isAssignableFrom(f.getType())) {
                    imageFields.add(f);
                }
            }
            for (Field f : imageFields) {
                f.setAccessible(true);
            }
            if (imageFields.isEmpty()) return null;

            Field best = null;
            for (Field f : imageFields) {
                // Strict > keeps the earlier field on a tie; e.g. fields icon, ivA and ivB pick
                // ivA, the first of the shortest names.
                if (best == null || best.getName().length() > f.getName().length()) {
                    best = f;
                }
            }
            Object v = best != null ? best.get(vh) : null;
            ImageView view = v instanceof ImageView ? (ImageView) v : null;
            // The area fallback runs only when the chosen field holds null.
            if (view != null) return view;

            // Fallback: largest ImageView by area
            List<ImageView> views = new ArrayList<>();
            for (Field f : imageFields) {
                Object candidate = f.get(vh);
                if (candidate instanceof ImageView) views.add((ImageView) candidate);
            }
            ImageView largest = null;
            int largestArea = 0;
            for (ImageView iv : views) {
                int area = iv.getWidth() * iv.getHeight();
                // The first view is taken even at area 0, and a later one replaces it only when
                // strictly larger; e.g. 100x50 (5000) loses to 80x80 (6400). Before layout every
                // width and height is 0, so the first non-null view is returned.
                if (largest == null || largestArea < area) {
                    largest = iv;
                    largestArea = area;
                }
            }
            return largest;
        } catch (Throwable t) {
            return null;
        }
    }

    /** Returns the value of the first Context-typed field, or null. */
    public static Context findContext(Object obj) {
        if (obj == null) return null;
        try {
            for (Field f : obj.getClass().getDeclaredFields()) {
                if (Context.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    Object v = f.get(obj);
                    // The search stops at the first Context-typed field and returns its value even
                    // when that value is null.
                    return v instanceof Context ? (Context) v : null;
                }
            }
            return null;
        } catch (Throwable t) {
            return null;
        }
    }

    /** True for blank URLs and URLs whose last path segment is empty, "null" or has no dot. */
    public static boolean isInvalidIconUrl(String url) {
        if (url == null || StringsKt.isBlank(url)) return true;
        int end = url.length();
        while (end > 0 && url.charAt(end - 1) == '/') end--;
        String trimmed = url.substring(0, end);
        int slash = trimmed.lastIndexOf('/');
        String tail = slash == -1 ? trimmed : trimmed.substring(slash + 1);
        // Examples: "a/b/icon.png" and "icon.png" are valid, "a/b/null" and "a/b/icon" are
        // invalid, and "///" trims to an empty tail and is invalid.
        return tail.isEmpty() || tail.equalsIgnoreCase("null") || !StringsKt.contains(tail, '.', false);
    }
}
