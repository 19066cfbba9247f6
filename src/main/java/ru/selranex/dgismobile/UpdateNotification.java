package ru.selranex.dgismobile;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The notification of the app's update (download progress and result).
 */
public class UpdateNotification {
    /** Removes the update notification a finished process left behind. */
    public static void cleanupHangingNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null)
            nm.cancel(ru.selranex.qsdk.NotificationIds.ID_UPDATE_NOTIFICATION);
    }
}
