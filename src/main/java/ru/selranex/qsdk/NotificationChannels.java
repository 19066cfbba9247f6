/*
 * Registers the app's notification channel groups and channels with the system NotificationManager
 * once per process, and opens the system settings screen for one channel. initialize is
 * synchronized and guarded by a static flag, so repeated or concurrent calls create the channels
 * at most once. NotificationCreator.create calls it before each build so that the channel ids set
 * on notifications exist. Below Android 8.0 nothing is created. Two groups are made: six channels
 * go under the general notifications group and the friends and push channels go under the push
 * group.
 */
package ru.selranex.qsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import ru.selranex.dgismobile.R;
import ru.selranex.logging.Log;

public class NotificationChannels {
    private static final String TAG = "Grym/NotifChannels";

    /**
     * Read and written only inside the synchronized initialize, which serializes access on the
     * class lock.
     */
    private static boolean sIsInitialized = false;

    public static synchronized void initialize(Context context) {
        try {
            if (sIsInitialized) {
                return;
            }

            Log.i(TAG, "initialize");
            // Set before the version check, the manager lookup and the creation calls, so an old
            // Android, a missing manager or an exception partway through is never retried in this
            // process.
            sIsInitialized = true;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Log.i(TAG, "Android < 8, not creating the channels.");
                return;
            }

            NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mgr == null) {
                Log.w(TAG, "No NotificationManager!");
                return;
            }

            // === Channel groups ===

            // notificationGroup
            NotificationChannelGroup notificationGroup = new NotificationChannelGroup(NotificationIds.NOTIFICATIONS_GROUP_ID,
                    context.getResources().getString(R.string.notification_groups_notifications));
            // Groups are created first, ahead of the channels that name them through setGroup.
            mgr.createNotificationChannelGroup(notificationGroup);

            // pushNotificationsGroup
            NotificationChannelGroup pushNotificationsGroup = new NotificationChannelGroup(NotificationIds.PUSH_NOTIFICATION_GROUP_ID,
                    context.getResources().getString(R.string.notification_groups_pushes));
            mgr.createNotificationChannelGroup(pushNotificationsGroup);

            // === Channels ===

            // updateProgressNotificationChannel
            NotificationChannel updateChannel = new NotificationChannel (
                    NotificationIds.UPDATE_PROGRESS_CHANNEL_ID,
                    context.getResources().getString(R.string.notification_channel_update),
                    NotificationManager.IMPORTANCE_LOW);

            // Progress updates stay quiet: low importance, with no lights, vibration or badge.
            updateChannel.enableLights(false);
            updateChannel.enableVibration(false);
            updateChannel.setGroup(NotificationIds.NOTIFICATIONS_GROUP_ID);
            updateChannel.setBypassDnd(false);
            updateChannel.setShowBadge(false);

            // Once a channel exists on a device the system keeps its behaviour settings, so
            // changing importance, lights or vibration here does not affect channels created by
            // earlier runs.
            mgr.createNotificationChannel(updateChannel);


            // cityInstalledNotificationChannel
            NotificationChannel cityInstalledChannel = new NotificationChannel (
                    NotificationIds.CITY_INSTALLED_CHANNEL_ID,
                    context.getResources().getString(R.string.notification_channel_city_installed),
                    NotificationManager.IMPORTANCE_LOW);

            cityInstalledChannel.enableLights(true);
            cityInstalledChannel.setLightColor(Color.GREEN);
            cityInstalledChannel.enableVibration(true);
            // Pattern is off and on durations in milliseconds: wait 250 ms, then vibrate 250 ms.
            cityInstalledChannel.setVibrationPattern(new long[]{250, 250});
            cityInstalledChannel.setGroup(NotificationIds.NOTIFICATIONS_GROUP_ID);
            cityInstalledChannel.setBypassDnd(false);
            cityInstalledChannel.setShowBadge(false);

            mgr.createNotificationChannel(cityInstalledChannel);


            // appBackgroundNavigationChannel
            NotificationChannel backgroundNavigationChannel = new NotificationChannel (
                    NotificationIds.APP_BACKGROUND_NAVIGATION_CHANNEL_ID,
                    context.getResources().getString(R.string.notification_channel_background_navigation),
                    NotificationManager.IMPORTANCE_DEFAULT);

            backgroundNavigationChannel.enableLights(false);
            backgroundNavigationChannel.enableVibration(false);
            // Passing a null sound makes the channel silent even though IMPORTANCE_DEFAULT
            // normally plays one.
            backgroundNavigationChannel.setSound(null, null);
            backgroundNavigationChannel.setGroup(NotificationIds.NOTIFICATIONS_GROUP_ID);
            // Navigation channels are the only ones here that set bypass of Do Not Disturb to
            // true.
            backgroundNavigationChannel.setBypassDnd(true /* IMPORTANT */);
            backgroundNavigationChannel.setShowBadge(false);
            // Public lockscreen visibility shows the full notification contents on a locked
            // screen.
            backgroundNavigationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            mgr.createNotificationChannel(backgroundNavigationChannel);


            // appBackgroundNavigationChannelPopup
            NotificationChannel mapNotificationChannel = new NotificationChannel (
                    NotificationIds.APP_BACKGROUND_NAVIGATION_POPUP_CHANNEL_ID,
                    context.getResources().getString(R.string.notification_channel_background_navigation_popup),
                    NotificationManager.IMPORTANCE_HIGH);

            mapNotificationChannel.enableLights(false);
            mapNotificationChannel.enableVibration(false);
            mapNotificationChannel.setSound(null, null);
            mapNotificationChannel.setGroup(NotificationIds.NOTIFICATIONS_GROUP_ID);
            mapNotificationChannel.setBypassDnd(true /* IMPORTANT */);
            mapNotificationChannel.setShowBadge(false);
            mapNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            mgr.createNotificationChannel(mapNotificationChannel);

            // appBackgroundNavigationChannelWearable
            NotificationChannel backgroundNavigationChannelWearable = new NotificationChannel (
                    NotificationIds.APP_BACKGROUND_NAVIGATION_WEARABLE_CHANNEL_ID,
                    context.getResources().getString(R.string.notification_channel_background_navigation_wearable),
                    NotificationManager.IMPORTANCE_DEFAULT);

            // Lights are left at the channel default here, unlike the other navigation channels.
            backgroundNavigationChannelWearable.enableVibration(false);
            backgroundNavigationChannelWearable.setSound(null, null);
            backgroundNavigationChannelWearable.setGroup(NotificationIds.NOTIFICATIONS_GROUP_ID);
            backgroundNavigationChannelWearable.setBypassDnd(false);
            backgroundNavigationChannelWearable.setShowBadge(false);

            mgr.createNotificationChannel(backgroundNavigationChannelWearable);


            // appFunctioningNotificationChannel
            NotificationChannel appFunctioningChannel = new NotificationChannel (
                    NotificationIds.APP_FUNCTIONING_CHANNEL_ID,
                    context.getResources().getString(R.string.notification_channel_app_functioning),
                    NotificationManager.IMPORTANCE_LOW);

            // NotificationCreator posts every phone notification that is not at maximum visibility
            // on this channel.
            appFunctioningChannel.enableLights(false);
            appFunctioningChannel.enableVibration(false);
            appFunctioningChannel.setGroup(NotificationIds.NOTIFICATIONS_GROUP_ID);
            appFunctioningChannel.setBypassDnd(false);
            appFunctioningChannel.setShowBadge(false);

            mgr.createNotificationChannel(appFunctioningChannel);

            // friendsNotificationChannel
            NotificationChannel friendsChannel = new NotificationChannel (
                    NotificationIds.FRIENDS_NOTIFICATION_CHANNEL_ID,
                    context.getResources().getString(R.string.notification_channel_friends_messages),
                    NotificationManager.IMPORTANCE_DEFAULT);

            // The push-group channels alert with green lights and vibration, and the friends
            // channel is the only one that shows a launcher badge.
            friendsChannel.enableLights(true);
            friendsChannel.setLightColor(Color.GREEN);
            friendsChannel.enableVibration(true);
            friendsChannel.setVibrationPattern(new long[]{250, 250});
            friendsChannel.setGroup(NotificationIds.PUSH_NOTIFICATION_GROUP_ID);
            friendsChannel.setBypassDnd(false);
            friendsChannel.setShowBadge(true);

            mgr.createNotificationChannel(friendsChannel);


            // pushNotificationsChannel
            NotificationChannel pushNotificationsChannel = new NotificationChannel (
                    NotificationIds.PUSH_NOTIFICATION_CHANNEL_ID,
                    context.getResources().getString(R.string.notification_channel_general_messages),
                    NotificationManager.IMPORTANCE_DEFAULT);

            pushNotificationsChannel.enableLights(true);
            pushNotificationsChannel.setLightColor(Color.GREEN);
            pushNotificationsChannel.enableVibration(true);
            pushNotificationsChannel.setVibrationPattern(new long[]{250, 250});
            pushNotificationsChannel.setGroup(NotificationIds.PUSH_NOTIFICATION_GROUP_ID);
            pushNotificationsChannel.setBypassDnd(false);
            pushNotificationsChannel.setShowBadge(false);

            mgr.createNotificationChannel(pushNotificationsChannel);
        }
        catch (Throwable e) {
            // Any failure stops the remaining creations, and because the flag is already set they
            // are not attempted again.
            Log.e(TAG, "initialize() exception: ", e);
        }
    }

    /**
     * Returns true only when the channel settings activity was started, and false below Android
     * 8.0 or when starting it throws.
     */
    public static boolean showSettings(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Log.i(TAG, "showSettings");

                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());

                // Errors such as no activity handling the settings action are thrown here and
                // become a false result.
                context.startActivity(intent);

                return true;
            } catch (Throwable e) {
                Log.e(TAG, "showSettings exception: ", e);
                return false;
            }
        }

        return false;
    }
}
