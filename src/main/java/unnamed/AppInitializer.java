/*
 * At app start, writes the wanted default media app to /data/local/tmp/valmelia_media.txt again
 * when that file no longer holds it: the module reads that file first (RemoteConfig).
 */
package unnamed;

import android.app.Application;

import kotlin.text.StringsKt;

import top.valmelia.root.MediaPrefs;

public final class AppInitializer {

    private AppInitializer() {}

    public static void init(Application app) {
        String wanted = MediaPrefs.INSTANCE.wanted(app);
        if (!StringsKt.isBlank(wanted) && !wanted.equals(MediaPrefs.INSTANCE.readShared())) {
            MediaPrefs.INSTANCE.writeShared(app, wanted);
        }
    }
}
