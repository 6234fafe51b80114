/*
 * Binds LSPosed's service at app start: the listener hands the bound service to MediaPrefs.attach,
 * which pushes a value persisted while unbound, and attaches null when the service dies.
 */
package unnamed;

import android.app.Application;

import top.valmelia.root.MediaPrefs;

public final class StartupHook {

    private StartupHook() {}

    public static void register(Application app) {
        RemotePrefsService.registerListener(new RemotePrefsService.Listener() {
            @Override
            public void onServiceBind(RemotePrefsService service) {
                MediaPrefs.INSTANCE.attach(service);
            }

            @Override
            public void onServiceDied(RemotePrefsService service) {
                MediaPrefs.INSTANCE.attach(null);
            }
        });
    }
}
