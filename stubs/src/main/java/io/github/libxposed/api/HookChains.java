/*
 * Not part of libxposed: the stand-in framework's hook table. XposedModule.hook(m).intercept(h)
 * records h for m; run(...) makes one call of m go through the recorded hookers in the order they
 * were added, the last proceed running the original (the stand-in's own body, or m invoked
 * reflectively). The host stand-ins route their hooked methods through run(...).
 */
package io.github.libxposed.api;

import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HookChains {

    /** The original body of a hooked executable. */
    public interface Body {
        Object run(Object thisObject, Object[] args) throws Throwable;
    }

    private static final Map<Executable, List<XposedInterface.Hooker>> HOOKS = new ConcurrentHashMap<>();

    private HookChains() {
    }

    static XposedInterface.HookHandle add(Executable origin, XposedInterface.Hooker hooker) {
        HOOKS.computeIfAbsent(origin, k -> new CopyOnWriteArrayList<>()).add(hooker);
        return new XposedInterface.HookHandle() {};
    }

    /** Forgets every recorded hooker (a fresh process). */
    public static void clear() {
        HOOKS.clear();
    }

    /** The declared method, for a stand-in naming its own hooked method. */
    public static Method method(Class<?> owner, String name, Class<?>... params) {
        try {
            return owner.getDeclaredMethod(name, params);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls method through its hookers; the original is the method invoked reflectively. */
    public static Object invoke(Method method, Object thisObject, Object... args) {
        return run(method, (self, a) -> {
            method.setAccessible(true);
            try {
                return method.invoke(self, a);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }, thisObject, args);
    }

    /** Calls origin through its hookers; the original is body. */
    public static Object run(Executable origin, Body body, Object thisObject, Object... args) {
        List<XposedInterface.Hooker> hookers = HOOKS.get(origin);
        try {
            return new CallChain(origin, body, thisObject,
                    hookers == null ? List.of() : hookers, 0, args).proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new UndeclaredThrowableException(t);
        }
    }

    private static final class CallChain implements XposedInterface.Chain {
        private final Executable origin;
        private final Body body;
        private final Object thisObject;
        private final List<XposedInterface.Hooker> hookers;
        private final int index;
        private final Object[] args;

        CallChain(Executable origin, Body body, Object thisObject,
                  List<XposedInterface.Hooker> hookers, int index, Object[] args) {
            this.origin = origin;
            this.body = body;
            this.thisObject = thisObject;
            this.hookers = hookers;
            this.index = index;
            this.args = args;
        }

        @Override public Executable getExecutable() { return origin; }
        @Override public Object getThisObject() { return thisObject; }
        @Override public Object getArg(int i) { return args[i]; }
        @Override public Object proceed() throws Throwable { return proceed(args); }

        @Override
        public Object proceed(Object[] newArgs) throws Throwable {
            if (index == hookers.size()) return body.run(thisObject, newArgs);
            return hookers.get(index).intercept(
                    new CallChain(origin, body, thisObject, hookers, index + 1, newArgs));
        }
    }
}
