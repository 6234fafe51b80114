/*
 * Hooker used by two hook groups, chosen by constructor. Kind 0 (HideAppFolderHook, on x1.d0.D()
 * and g8.e.i): after the call, a list with app_folder items removed (filterAppFolders) replaces
 * the result; a null filter result keeps it. Kind 1 (AppIconHook, on
 * AddMoreAppsAdapter.onBindViewHolder): after the bind, when the bound item's icon URL is invalid
 * (isInvalidIconUrl; a no-argument String method whose value holds a '/'), the holder's icon view
 * gets the item's application icon from PackageManager (the other String values are tried as
 * package names). Host exceptions from the call pass through; failures of the repair are logged.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.ImageView;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import top.valmelia.xposed.HookContext;
import top.valmelia.xposed.hook.AppIconHook;
import top.valmelia.xposed.hook.HideAppFolderHook;

public final class HookInterceptor implements XposedInterface.Hooker {
    public final int kind;
    public final HookContext ctx;
    public final String label;
    public final Field dataField;

    public HookInterceptor(HideAppFolderHook hook, HookContext ctx, String label) {
        this.kind = 0;
        this.ctx = ctx;
        this.label = label;
        this.dataField = null;
    }

    public HookInterceptor(AppIconHook hook, Field dataField, HookContext ctx) {
        this.kind = 1;
        this.ctx = ctx;
        this.label = "onBindViewHolder";
        this.dataField = dataField;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        Object result = chain.proceed();
        try {
            if (this.kind == 0) {
                ArrayList<Object> filtered = HideAppFolderHook.filterAppFolders(result);
                if (filtered == null) return result;
                int before = ((List<?>) result).size();
                this.ctx.log(Log.INFO, this.label + ": " + before + " -> " + filtered.size() + " items", null);
                return filtered;
            }
            repairIcon(chain.getThisObject(), chain.getArg(0), (Integer) chain.getArg(1));
        } catch (Throwable t) {
            this.ctx.log(Log.WARN, this.label + " interceptor failed", t);
        }
        return result;
    }

    private void repairIcon(Object adapter, Object holder, int position) throws Exception {
        List<?> data = (List<?>) this.dataField.get(adapter);
        if (data == null || position < 0 || position >= data.size()) return;
        Object item = data.get(position);
        if (item == null) return;
        String url = null;
        ArrayList<String> names = new ArrayList<>();
        for (Method m : item.getClass().getDeclaredMethods()) {
            if (m.getParameterTypes().length != 0 || !String.class.equals(m.getReturnType())) continue;
            m.setAccessible(true);
            String v = (String) m.invoke(item);
            if (v == null) continue;
            if (url == null && v.indexOf('/') >= 0) url = v; else names.add(v);
        }
        if (!AppIconHook.isInvalidIconUrl(url)) return;
        ImageView iv = AppIconHook.findIconView(holder);
        if (iv == null) return;
        Context c = AppIconHook.findContext(adapter);
        if (c == null) c = iv.getContext();
        PackageManager pm = c.getPackageManager();
        for (String name : names) {
            try {
                iv.setImageDrawable(pm.getApplicationIcon(name));
                this.ctx.log(Log.INFO, "icon of " + name + " repaired (url " + url + ")", null);
                return;
            } catch (PackageManager.NameNotFoundException notPackage) {
                // Not an installed package: try the next value.
            }
        }
    }
}
