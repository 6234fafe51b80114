/*
 * Entry point that, for every loaded package, schedules installation of the five HostHook groups
 * on the main looper instead of installing them inline. It builds one HookContext per package from
 * the default, thread-context and module class loaders, then runs a Runnable that tries each hook
 * not yet installed and re-posts itself with a growing delay. Hooks are keyed by getName in a
 * shared set, so a hook that once returns true is never tried again; the loop ends when all are
 * installed or after MAX_RETRY attempts.
 */
package top.valmelia.xposed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.github.libxposed.api.XposedModule;
import io.github.libxposed.api.XposedModuleInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import top.valmelia.xposed.hook.AppIconHook;
import top.valmelia.xposed.hook.HideAppFolderHook;
import top.valmelia.xposed.hook.HostReloadHook;
import top.valmelia.xposed.hook.MediaSupportHook;
import top.valmelia.xposed.hook.PrefWriteHook;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

/**
 * Xposed module entry point.
 *
 * <p>Each {@link HostHook} is installed on a delayed retry loop on the main-thread
 * Handler until all hooks are installed or the retry limit is reached.
 */
public final class HookEntry extends XposedModule {

    public static final String TAG                = "ValmeLia";
    public static final long   INITIAL_DELAY_MS   = 1500L;
    public static final int    MAX_RETRY           = 8;

    /**
     * Hooks are tried in this order on every attempt; their getName values must differ, since the
     * installed set tracks them by name.
     */
    static final List<HostHook> HOOKS = CollectionsKt.listOf(new HostHook[]{
            new MediaSupportHook(),
            new PrefWriteHook(),
            new HideAppFolderHook(),
            new AppIconHook(),
            new HostReloadHook()
    });

    @Override
    public void onPackageLoaded(XposedModuleInterface.PackageLoadedParam param) {
        ModuleRef.hookEntry = this;
        try {
            log(Log.INFO, TAG, "entry pkg=" + param.getPackageName());
            scheduleInstall(param);
        } catch (Throwable t) {
            // Only failures raised while scheduling land here; failures inside a hook's install
            // are caught per hook in the Runnable.
            log(Log.ERROR, TAG, "install failed for " + param.getPackageName(), t);
        }
    }

    // ── Retry loop on main-thread Handler ────────────────────────────────────

    private void scheduleInstall(XposedModuleInterface.PackageLoadedParam param) {
        Looper looper;
        try {
            looper = Looper.getMainLooper();
        } catch (Throwable t) {
            looper = null;
        }
        // Without a main looper nothing is scheduled and no hook is ever installed for this
        // package.
        if (looper == null) return;
        Handler mainHandler = new Handler(looper);

        // Build class loader list: host's default, Thread context, and our own.
        ArrayList<ClassLoader> list = new ArrayList<>(10);
        list.add(param.getDefaultClassLoader());
        list.add(Thread.currentThread().getContextClassLoader());
        list.add(HookEntry.class.getClassLoader());
        ArrayList nonNull = new ArrayList<>();
        for (Object o : list) {
            if (o != null) nonNull.add(o);
        }
        // Nulls are dropped and the LinkedHashSet removes a loader that appears twice while
        // keeping first-seen order, which is the order HookContext.findClass searches.
        final List<ClassLoader> loaders = (List) CollectionsKt.toList(new LinkedHashSet<>(nonNull));

        final HookContext ctx = new HookContext(
                this, Objects.requireNonNull(param.getPackageName()), loaders);
        // installed and attempt are shared by every run of the same Runnable; all runs happen on
        // the main thread through mainHandler, so they need no locking.
        final HashSet<String> installed = new HashSet<>();
        final Ref.IntRef attempt = new Ref.IntRef();

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                attempt.element++;
                for (HostHook hook : HOOKS) {
                    if (installed.contains(hook.getName())) continue;
                    boolean ok;
                    try {
                        ok = hook.install(ctx);
                    } catch (Throwable t) {
                        // A thrown exception counts the same as false, so that hook is tried again
                        // on the next attempt.
                        ok = false;
                    }
                    if (ok) {
                        installed.add(hook.getName());
                        ctx.log(Log.INFO, hook.getName() + " installed (attempt " + attempt.element + ")", null);
                    }
                }
                if (installed.size() < HOOKS.size() && attempt.element < MAX_RETRY) {
                    // The delay grows with the attempt count: 1500*1/3 = 500 ms after attempt 1,
                    // 1500 ms after attempt 3, 3500 ms after attempt 7, so attempt 8, the last,
                    // runs about 15.5 s after the first post was made.
                    mainHandler.postDelayed(this, INITIAL_DELAY_MS * attempt.element / 3);
                } else {
                    ctx.log(Log.INFO,
                            "install done: " + installed.size() + "/" + HOOKS.size()
                                    + " after " + attempt.element + " attempts", null);
                }
            }
        }, INITIAL_DELAY_MS);
    }
}
