package ru.selranex.dgismobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import ru.selranex.carconnect.NotificationManager;
import ru.selranex.logging.Log;
import ru.selranex.qsdk.NotificationIds;

/**
 * Receives the buttons of the app's notifications that need no screen: "close" takes the
 * notification away.
 */
public class NotificationReceiver extends BroadcastReceiver {
    private static final String TAG = "Grym/NotificationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra(NotificationManager.NOTIFICATION_CLOSE_BUTTON, false)) {
            Log.i(TAG, "Notification closed by its button");
            NotificationManagerCompat.from(context).cancel(NotificationIds.ONGOING_NOTIFICATION_ID);
        }
    }
}
