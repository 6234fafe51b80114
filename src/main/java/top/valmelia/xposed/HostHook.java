package top.valmelia.xposed;

/**
 * A self-contained group of hooks for one host-app feature.
 */
public interface HostHook {
    /** Short name used in logs. */
    String getName();

    /**
     * Attempt to install hooks.
     * @return true on success, false to signal the retry loop should try again.
     */
    boolean install(HookContext ctx);
}
