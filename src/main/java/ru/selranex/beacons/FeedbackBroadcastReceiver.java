/*
 * Handles the Yes and No taps on the beacon check-in notification. It reads the button code, event
 * time and beacon id that NotificationHelper put into the action intents, and drops taps with an
 * unknown button or a zero time. It then records the answer through BeaconEventStore and removes
 * the check-in notification.
 */
package ru.selranex.beacons;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.selranex.dgismobile.NotificationIds;
import ru.selranex.logging.Log;

public class FeedbackBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "Grym/BeaconFeedback";

    /**
     * These extra keys and button codes must match those NotificationHelper puts into its two
     * PendingIntents.
     */
    public static final String buttonIdKey        = "buttonId";
    public static final String eventTimeKey       = "eventTime";
    public static final String beaconIdKey        = "beaconId";

    public static final int YesButton = 1;
    public static final int NoButton = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras default to 0, which the checks below reject for both the button and the
        // time.
        int eventButton             = intent.getIntExtra(buttonIdKey, 0);
        long eventTime              = intent.getLongExtra(eventTimeKey, 0);
        String beaconId             = intent.getStringExtra(beaconIdKey);

        Log.i(TAG, "with data: beacon uuid:" + beaconId);
        Log.i(TAG, "buttonId:" + eventButton);
        Log.i(TAG, "with time:" + eventTime);

        if (eventButton != YesButton && eventButton != NoButton) {
            Log.e(TAG, "Unknown beacon feedback result: " + eventButton);
            return;
        }

        if (eventTime == 0) {
            Log.e(TAG, "Wrong eventTime for feedback: " + eventTime);
            return;
        }

        // An absent or empty id only skips storing the answer; the notification is still cancelled
        // below.
        if (beaconId != null && beaconId.length() > 0) {
            BeaconEventStore.addFeedbackEvent(context, eventButton == YesButton, BeaconId.fromString(beaconId), eventTime);
        } else {
            Log.e(TAG, "beaconId string is null or empty");
        }

        // A failure while cancelling is logged, not propagated, so the broadcast still finishes
        // normally.
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(NotificationIds.CHECKIN_FOUND_NOTIFICATION_ID);
        } catch (Throwable ex) {
            Log.e(TAG, "Can\'t cancel notification", ex);
        }

    }
}
