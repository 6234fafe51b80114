/*
 * Hooker on the host's icon loader com.hihonor.auto.utils.j1.e(Context, String url, ...): when
 * the URL (argument 1) is invalid (AppIconHook.isInvalidIconUrl), the call is skipped and the
 * zero value of the method's return type is returned (null for void and objects), so no failing
 * load can overwrite the icon AppIconHook's adapter hook repairs. Valid URLs load as usual.
 */
package unnamed;

import android.util.Log;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

import top.valmelia.xposed.HookContext;
import top.valmelia.xposed.hook.AppIconHook;

public final class InvalidIconUrlInterceptor implements XposedInterface.Hooker {
    /** Only 0 is used. */
    public final int kind;
    public final HookContext ctx;

    public InvalidIconUrlInterceptor(AppIconHook hook, HookContext ctx, int kind) {
        this.kind = kind;
        this.ctx = ctx;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        Object url = chain.getArg(1);
        if (url != null && !(url instanceof String)) return chain.proceed();
        if (!AppIconHook.isInvalidIconUrl((String) url)) return chain.proceed();
        this.ctx.log(Log.INFO, "blocked invalid icon url " + url, null);
        Class<?> type = ((Method) chain.getExecutable()).getReturnType();
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }
}
