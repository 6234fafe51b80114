/*
 * Serves on/off flags and a media text string from two fixed files under /data/local/tmp, each
 * cached in static volatile fields and refreshed only when File.lastModified differs from the last
 * value seen. isEnabled parses key=value lines into a map and answers lookups with a fallback
 * chain. readMediaText returns the trimmed file text and, when the direct read throws, retries
 * through a su cat process. Both methods record the new timestamp before reading, so a failed read
 * is kept until the file's time changes again.
 */
package top.valmelia.xposed;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Reads ValmeLia config keys from /data/local/tmp/valmelia.conf and the media
 * text from /data/local/tmp/valmelia_media.txt. Each file is only re-read when
 * its modification time changes.
 */
public final class ConfigBridge {

    /**
     * Holds the last text produced by readMediaText; it is null only before the first read, and
     * readMediaText turns that null into an empty string.
     */
    public static volatile String cachedMediaText;
    /**
     * -1 does not match a real timestamp, and File.lastModified returns 0 for a missing file, so
     * the first call reads unless lastModified itself throws.
     */
    public static volatile long lastMediaModified = -1L;

    public static volatile Map<String, String> configMap = Collections.emptyMap();
    public static volatile long lastConfigModified = -1L;

    /**
     * Returns the flag for key, falling back to "wanted_default_media" and then to def.
     * A value counts as enabled when it is "1", "true" or "on".
     */
    public static boolean isEnabled(String key, boolean def) {
        File conf = new File("/data/local/tmp/valmelia.conf");
        long mod;
        try {
            mod = conf.lastModified();
        } catch (Throwable t) {
            mod = -1L;
        }
        // A missing file gives 0 from lastModified, which differs from the -1 start value, so a
        // read is still attempted and, if it fails, the map becomes empty until the timestamp
        // changes.
        if (mod != lastConfigModified) {
            lastConfigModified = mod;
            Map next;
            try {
                List lines = FilesKt.readLines(conf, Charsets.UTF_8);
                ArrayList<Pair<String, String>> entries = new ArrayList<>();
                for (Object o : lines) {
                    String line = (String) o;
                    // Lines whose '=' position is not above 0 are skipped, which drops lines
                    // without a key; e.g. "media = on" yields name "media" and value "on" after
                    // trimming.
                    int eq = StringsKt.indexOf(line, '=', 0, false);
                    if (eq > 0) {
                        String name = StringsKt.trim(line.substring(0, eq)).toString();
                        String value = StringsKt.trim(line.substring(eq + 1)).toString();
                        entries.add(new Pair<>(name, value));
                    }
                }
                next = MapsKt.toMap(entries);
            } catch (Throwable t) {
                next = Collections.emptyMap();
            }
            // The new map replaces the old one in a single volatile write, so a concurrent caller
            // sees either the whole old map or the whole new one.
            configMap = next;
        }
        String raw = configMap.get(key);
        // A missing key falls back to the wanted_default_media entry, so that one entry sets every
        // flag the file does not name; e.g. with only wanted_default_media=on, isEnabled("x",
        // false) returns true.
        if (raw == null) raw = configMap.get("wanted_default_media");
        if (raw == null) return def;
        // Any other value reads as false, including "yes" and "2"; def applies only when both
        // lookups miss.
        return "1".equals(raw) || "true".equalsIgnoreCase(raw) || "on".equalsIgnoreCase(raw);
    }

    /** Reads the trimmed media text, falling back to su cat when the file cannot be read. */
    public static String readMediaText() {
        File f = new File("/data/local/tmp/valmelia_media.txt");
        long mod;
        try {
            mod = f.lastModified();
        } catch (Throwable t) {
            mod = -1L;
        }
        // An unchanged timestamp returns the cached text with no I/O, even when that text came
        // from a failed read and is empty.
        if (mod == lastMediaModified) {
            String cached = cachedMediaText;
            return cached != null ? cached : "";
        }
        lastMediaModified = mod;

        String text = null;
        try {
            text = StringsKt.trim(FilesKt.readText(f, Charsets.UTF_8)).toString();
        } catch (Throwable ignored) {}

        // text is null here only if the direct read threw, so a readable but empty file never
        // reaches the su path.
        if (text == null) {
            Process p = null;
            try {
                // Hardcoded path — safe; no shell injection risk.
                p = Runtime.getRuntime().exec(
                        new String[]{"su", "-c", "cat /data/local/tmp/valmelia_media.txt"});
                try (BufferedReader r = new BufferedReader(
                        new InputStreamReader(p.getInputStream(), Charsets.UTF_8))) {
                    text = StringsKt.trim(TextStreamsKt.readText(r)).toString();
                }
                // Waiting after the output is consumed lets the process exit; any failure,
                // including su being absent, leaves the text empty.
                p.waitFor();
            } catch (Throwable ignored) {
                text = "";
            } finally {
                if (p != null) p.destroy();
            }
        }
        cachedMediaText = text;
        return text;
    }
}
