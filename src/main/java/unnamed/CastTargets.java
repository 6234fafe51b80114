/*
 * The app's saved cast targets: a list of package names, one a line, in cast_targets.txt in the
 * app's files dir. knownPackages holds the packages of the list as last loaded or saved.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

public final class CastTargets {

    public static final Set<String> knownPackages = Collections.synchronizedSet(new LinkedHashSet<>());

    private CastTargets() {}

    private static File file(Context ctx) {
        return new File(ctx.getFilesDir(), "cast_targets.txt");
    }

    public static List<CastTarget> load(Context ctx) {
        List<CastTarget> targets = new ArrayList<>();
        File f = file(ctx);
        if (f.exists()) {
            for (String line : FilesKt.readLines(f, StandardCharsets.UTF_8)) {
                if (!StringsKt.isBlank(line)) targets.add(new CastTarget(line.trim()));
            }
        }
        remember(targets);
        return targets;
    }

    public static boolean save(Context ctx, List<CastTarget> targets) {
        StringBuilder sb = new StringBuilder();
        for (CastTarget t : targets) sb.append(t.packageName).append('\n');
        try {
            FilesKt.writeText(file(ctx), sb.toString(), StandardCharsets.UTF_8);
        } catch (Throwable t) {
            return false;
        }
        remember(targets);
        return true;
    }

    /** Drops every saved target of the package. */
    public static void remove(Context ctx, String pkg) {
        List<CastTarget> targets = load(ctx);
        targets.removeIf(t -> t.packageName.equals(pkg));
        save(ctx, targets);
    }

    private static void remember(List<CastTarget> targets) {
        synchronized (knownPackages) {
            knownPackages.clear();
            for (CastTarget t : targets) knownPackages.add(t.packageName);
        }
    }
}
