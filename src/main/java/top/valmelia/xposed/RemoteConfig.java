/*
 * Finds the wanted default media setting by trying three sources in order and returning the first
 * non-blank value, or an empty string. A root shell read of a file under /data/local/tmp comes
 * first, then the cached preferences, then the module's remote preferences fetched through the
 * shared hook entry. Each step catches every throwable and wraps it in Failure, so a source that
 * fails simply falls through to the next one.
 */
package top.valmelia.xposed;

import android.content.SharedPreferences;

import io.github.libxposed.api.XposedModule;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * LSPosed 模式下通过 libxposed RemotePreferences 读取模块配置。
 */
public final class RemoteConfig {

    private static final String GROUP = "valmelia_config";
    private static final String KEY = "wanted_default_media";

    /**
     * Cached preferences, filled on the first successful remote lookup so later calls skip
     * getRemotePreferences.
     */
    public static volatile SharedPreferences prefs;

    /**
     * 依次尝试：通过 su 读取 {@code /data/local/tmp/valmelia_media.txt}、已缓存的配置、模块远程配置；都没有时返回空串。
     */
    public static String loadWantedMedia() {
        Object radb;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"su", "-c", "cat /data/local/tmp/valmelia_media.txt"});
            InputStream inputStream = process.getInputStream();
            InputStreamReader reader = new InputStreamReader(inputStream, Charsets.UTF_8);
            // The output is trimmed, so a file holding only whitespace or newlines counts as
            // empty.
            String content;
            try (BufferedReader r = new BufferedReader(reader, 8192)) {
                content = StringsKt.trim(TextStreamsKt.readText(r)).toString();
            }
            // Waits for su only after all output is read; the exit code is not checked, so only
            // the text decides the result.
            process.waitFor();
            radb = content.isEmpty() ? null : content;
        } catch (Throwable e) {
            radb = ResultKt.createFailure(e);
        } finally {
            if (process != null) process.destroy();
        }
        String fromAdb = (String) (radb instanceof Result.Failure ? null : radb);
        if (fromAdb != null && !StringsKt.isBlank(fromAdb)) {
            return fromAdb;
        }

        SharedPreferences local = prefs;
        if (local != null) {
            Object fromPrefs;
            try {
                fromPrefs = local.getString(KEY, "");
            } catch (Throwable e) {
                fromPrefs = ResultKt.createFailure(e);
            }
            String fromPrefsStr = (String) (fromPrefs instanceof Result.Failure ? null : fromPrefs);
            if (fromPrefsStr != null && !StringsKt.isBlank(fromPrefsStr)) {
                return fromPrefsStr;
            }
        }

        Object fromRemote;
        try {
            XposedModule entry = ModuleRef.hookEntry;
            // A null hook entry gives null here, which skips the remote source without an error.
            fromRemote = entry != null ? entry.getRemotePreferences(GROUP) : null;
        } catch (Throwable e) {
            fromRemote = ResultKt.createFailure(e);
        }
        SharedPreferences sp = (SharedPreferences) (fromRemote instanceof Result.Failure ? null : fromRemote);
        if (sp != null) {
            prefs = sp;
            Object fromRemotePrefs;
            try {
                fromRemotePrefs = sp.getString(KEY, "");
            } catch (Throwable e) {
                fromRemotePrefs = ResultKt.createFailure(e);
            }
            String fromRemotePrefsStr = (String) (fromRemotePrefs instanceof Result.Failure ? null : fromRemotePrefs);
            // Unlike the earlier sources, a blank remote value is returned as it is instead of
            // falling through.
            if (fromRemotePrefsStr != null) {
                return fromRemotePrefsStr;
            }
        }

        return "";
    }
}
