/*
 * Stand-in for libxposed's XposedService as the app gets it from XposedServiceHelper (LSPosed's
 * service, not served): registerListener binds at once and hands the service to the listener;
 * getPreferences() is the service's remote preferences of group valmelia_config, the same store the
 * module side reads with getRemotePreferences("valmelia_config").
 */
package unnamed;

import android.content.SharedPreferences;

import io.github.libxposed.service.RemotePreferences;

public final class RemotePrefsService {

  /** XposedServiceHelper.OnServiceListener. */
  public interface Listener {
    void onServiceBind(RemotePrefsService service);

    void onServiceDied(RemotePrefsService service);
  }

  private RemotePrefsService() {}

  /** XposedServiceHelper.registerListener: here the service is always there, so it binds now. */
  public static void registerListener(Listener listener) {
    listener.onServiceBind(new RemotePrefsService());
  }

  public SharedPreferences getPreferences() {
    return RemotePreferences.forGroup("valmelia_config");
  }
}
