/*
 * Keeps one ongoing navigation notification on the watch in step with the shared notification
 * model. A single process-wide instance registers itself as a NotificationData listener when it is
 * built, and of the listener callbacks only model changes do anything: they call update. update
 * either cancels the notification for a void model or rebuilds it, together with an
 * OngoingActivity status line made from the model's title and text. The channel group and channel
 * are created once per process, before the first update posts to that channel.
 */
package ru.selranex.wearcompanion;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.wear.ongoing.OngoingActivity;
import androidx.wear.ongoing.Status;

import ru.selranex.dgismobile.R;

public class OngoingNavigation implements NotificationData.Listener {
    private static final String TAG = "Grym/OngoingNavigation";
    /**
     * The same ID is used for notify, cancel and the OngoingActivity, so each update replaces the
     * one notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "navigationChannel";
    // need for grouping notification channels
    private static final String NOTIFICATIONS_GROUP_ID = "notificationGroup";
    /**
     * Static, so channel creation is attempted at most once per process, even if a second instance
     * is made through the package-private constructor.
     */
    private static boolean sChannelsInitialized = false;

    private final Context mApplicationContext;

    private static OngoingNavigation sInstance = null;

    /**
     * Lazy creation under the class lock; only the first caller's context is used, and later
     * arguments are ignored.
     */
    public static synchronized OngoingNavigation getInstance(Context applicationContext) {
        if (sInstance == null) {
            sInstance = new OngoingNavigation(applicationContext.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onNotificationDataChanged(NotificationData notificationData) {
    }

    @Override
    public void onNotificationDataStop(NotificationData notificationData) {
    }

    @Override
    public void onNotificationDataBuzz(NotificationData notificationData) {
    }

    @Override
    public void onNotificationDataPeerApiVersionChanged(NotificationData notificationData) {
    }

    /**
     * The only callback with a body; every other event from NotificationData leaves the
     * notification untouched.
     */
    @Override
    public void onNotificationModelChanged(NotificationData notificationData) {
        update(notificationData.getNotificationModel());
    }

    @Override
    public void onListModelChanged(NotificationData notificationData) {

    }

    @Override
    public void onNotificationPopup(NotificationData notificationData) {

    }

    /**
     * Order matters: channels must exist before update posts to CHANNEL_ID, and the initial update
     * shows the current model without waiting for a change event.
     */
    OngoingNavigation(Context applicationContext) {
        Log.i(TAG, "Creating");
        mApplicationContext = applicationContext.getApplicationContext();
        initializeChannels();
        NotificationData notificationData = NotificationData.instance(mApplicationContext);
        notificationData.addListener(this);
        update(notificationData.getNotificationModel());
    }

    /**
     * Any exception is caught and logged, so a failed rebuild leaves whatever notification was
     * last posted in place.
     */
    private void update(NotificationData.NotificationModel notificationModel) {
        try {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mApplicationContext);
            if (notificationModel.isVoid(mApplicationContext)) {
                notificationManager.cancel(NOTIFICATION_ID);
                Log.v(TAG, "update: cancelled notification");
                return;
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mApplicationContext, CHANNEL_ID);

            int iconId = NotificationIcons.keyToId(notificationModel.getIcon());

            builder
                    .setSmallIcon(R.mipmap.icon_round)
                    .setOngoing(true)
                    .setShowWhen(false);
            // Converts 64 dp to pixels for the current screen density, for example 128 px at a
            // density of 2.0.
            int largeIconDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, mApplicationContext.getResources().getDisplayMetrics());
            Bitmap largeIcon = NotificationIcons.cachedBitmap(mApplicationContext, iconId, largeIconDimension);
            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon);
            }
            // Title and text are joined with a bullet only when both are non-empty: "Turn left"
            // and "200 m" give "Turn left • 200 m", while an empty title with "200 m" gives just
            // "200 m".
            String statusText = "";
            if (!notificationModel.getTitle().isEmpty()) {
                builder.setContentTitle(notificationModel.getTitle());
                statusText = notificationModel.getTitle();
            }
            if (!notificationModel.getText().isEmpty()) {
                builder.setContentText(notificationModel.getText());
                if (!statusText.isEmpty()) {
                    statusText += " • ";
                }
                statusText += notificationModel.getText();
            }

            // The #text# placeholder in the template is filled by the part registered under the
            // name "text".
            androidx.wear.ongoing.Status status = new androidx.wear.ongoing.Status.Builder()
                    .addTemplate("<p>#text#</p>")
                    .addPart("text", new Status.TextPart(statusText))
                    .build();

            OngoingActivity.Builder ongoingBuilder = new OngoingActivity.Builder(mApplicationContext, NOTIFICATION_ID, builder)
                    .setStaticIcon(iconId)
                    .setStatus(status)
                    .setCategory(NotificationCompat.CATEGORY_NAVIGATION);

            // A tap action is attached only while a MainActivity instance is available; otherwise
            // the notification and the ongoing activity have no touch intent.
            MainActivity mainActivity = MainActivity.getInstance();
            if (mainActivity != null) {
                PendingIntent pendingIntent = PendingIntent.getActivity(mainActivity, 0,
                    MainActivity.getStartIntent(mainActivity), 0);
                builder.setContentIntent(pendingIntent);
                ongoingBuilder.setTouchIntent(pendingIntent);
            }

            // apply updates the builder passed to the OngoingActivity, so the notification must be
            // posted after it, as the next steps do.
            OngoingActivity ongoingActivity = ongoingBuilder.build();
            ongoingActivity.apply(mApplicationContext);

            notificationManager.notify(NOTIFICATION_ID, builder.build());
            Log.v(TAG, "update: updated notification");
        } catch (Throwable throwable) {
            Log.e(TAG, "update exception: ", throwable);
        }
    }

    private void initializeChannels() {
        try {
            if (sChannelsInitialized)
                return;

            // The flag is set before the calls below, so a failed creation is logged once and not
            // retried.
            sChannelsInitialized = true;

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mApplicationContext);


            NotificationChannelGroup notificationGroup = new NotificationChannelGroup(NOTIFICATIONS_GROUP_ID,
                    mApplicationContext.getResources().getString(R.string.notification_groups_notifications));
            notificationManager.createNotificationChannelGroup(notificationGroup);

            NotificationChannel navigationChannel = new NotificationChannel(CHANNEL_ID,
                    mApplicationContext.getResources().getString(R.string.notification_channel_background_navigation),
                    NotificationManagerCompat.IMPORTANCE_DEFAULT);
            // Sound, lights and vibration are off, so frequent maneuver updates post silently.
            navigationChannel.setSound(null, null);
            navigationChannel.enableLights(false);
            navigationChannel.enableVibration(false);
            navigationChannel.setGroup(NOTIFICATIONS_GROUP_ID);
            navigationChannel.setBypassDnd(false);
            navigationChannel.setShowBadge(false);
            navigationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(navigationChannel);
        } catch (Throwable throwable) {
            Log.e(TAG, "initializeChannels exception: ", throwable);
        }
    }
}
