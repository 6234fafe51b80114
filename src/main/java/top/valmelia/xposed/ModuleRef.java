/*
 * Shares the active hook entry with RemoteConfig through a volatile static field.
 */
package top.valmelia.xposed;

/**
 * 当前的 {@link HookEntry}，供 {@link RemoteConfig} 读取远程配置。
 */
public final class ModuleRef {
    public static volatile HookEntry hookEntry;
}
