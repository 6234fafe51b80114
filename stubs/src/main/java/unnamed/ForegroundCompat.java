/*
 * Stands in for androidx.core's ServiceCompat.startForeground (see README): starts a service in
 * the foreground with the type the manifest declares for it (dataSync), as API 34 and later require.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public final class ForegroundCompat {

    /** MediaGuardService's notification id (its NOTIF_ID, private there): keep the two equal. */
    public static final int NOTIF_ID = 3098;

    private ForegroundCompat() {}

    public static void startForeground(Service service, Notification notification) {
        service.startForeground(NOTIF_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
