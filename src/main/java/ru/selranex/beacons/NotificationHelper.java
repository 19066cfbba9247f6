/*
 * Builds and posts the beacon check-in notification. It looks up the beacon's BeaconInfo for the
 * title and text, and attaches Yes and No actions as broadcast PendingIntents aimed at
 * FeedbackBroadcastReceiver. Each one carries the beacon id, the event timestamp and a button
 * code. The notification goes to the check-in channel created by NotificationChannels, under the
 * same id the receiver later cancels.
 */
package ru.selranex.beacons;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import ru.selranex.dgismobile.NotificationIds;
import ru.selranex.logging.Log;
import ru.selranex.reslib.R;

public class NotificationHelper {
    private static final String TAG = "Grym/BeaconNotify";
    /**
     * While false, events that are not online return early, so no notification is posted for them.
     */
    private static final boolean showLostNotification = false;

    public static void showNotification(Context context, BeaconEvent event, BeaconId beaconId) {
        Log.i(TAG, "show notification for " + beaconId.toString());
        BeaconInfo info = BeaconRegistry.getInfoById(context, beaconId);
        // Without registry data there is no name or comment to show, so nothing is posted.
        if (info == null) {
            Log.e(TAG, "BeaconInfo is null for " + beaconId.toString());
            return;
        } else if (!event.isOnline()) {
            // Show lost notification???
            if (!showLostNotification)
                return;
        }

        Log.i(TAG, "put event with time: " + event.getTimestamp() + "");

        Intent yesIntent = new Intent(context, FeedbackBroadcastReceiver.class);
        yesIntent.putExtra("android.intent.extra.NOTIFICATION_ID", 8);
        yesIntent.putExtra(FeedbackBroadcastReceiver.beaconIdKey, beaconId.toString());
        yesIntent.putExtra(FeedbackBroadcastReceiver.eventTimeKey, event.getTimestamp());
        yesIntent.putExtra(FeedbackBroadcastReceiver.buttonIdKey, FeedbackBroadcastReceiver.YesButton);
        // Request codes 1 and 2 keep the two PendingIntents apart, because intents that differ
        // only in extras count as equal. FLAG_CANCEL_CURRENT replaces an older one, so a tap
        // carries the newest beacon id and timestamp.
        PendingIntent pendingIntentYes = PendingIntent.getBroadcast(context, 1, yesIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Intent noIntent = new Intent(context, FeedbackBroadcastReceiver.class);
        noIntent.putExtra("android.intent.extra.NOTIFICATION_ID", 8);
        noIntent.putExtra(FeedbackBroadcastReceiver.beaconIdKey, beaconId.toString());
        noIntent.putExtra(FeedbackBroadcastReceiver.eventTimeKey, event.getTimestamp());
        noIntent.putExtra(FeedbackBroadcastReceiver.buttonIdKey, FeedbackBroadcastReceiver.NoButton);
        PendingIntent pendingIntentNo = PendingIntent.getBroadcast(context, 2, noIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        try {
            // The title is one of two prefixes chosen by online state, followed by the beacon
            // name. The second prefix is reached only when offline events get past the check
            // above.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.icon_notification)
                    .setContentTitle((event.isOnline() ? context.getString(R.string.notification_channel_beacon_title_1) : context.getString(R.string.notification_channel_beacon_title_2)) + " " + info.name)
                    .setContentText(info.comment)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .addAction(android.R.drawable.ic_menu_send, context.getString(R.string.notification_channel_beacon_button_yes), pendingIntentYes)
                    .addAction(android.R.drawable.ic_menu_send, context.getString(R.string.notification_channel_beacon_button_no), pendingIntentNo);

            // Notification channels exist only from Android O; this id is one of the channels
            // NotificationChannels.initialize registers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //noinspection deprecation
                builder.setChannelId(NotificationIds.CHECKIN_NOTIFICATION_CHANNEL_ID);
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting under a fixed id replaces any earlier check-in notification instead of
            // adding another.
            notificationManager.notify(NotificationIds.CHECKIN_FOUND_NOTIFICATION_ID, builder.build());
        } catch (Throwable ex) {
            Log.d(TAG, "Can\'t notify", ex);
        }
    }
}
