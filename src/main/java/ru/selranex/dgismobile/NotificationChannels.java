/*
 * Registers the app's notification groups and channels with the system and opens the system
 * settings screen for one channel. initialize runs its work at most once per process, guarded by a
 * static flag under the class lock. It creates the two groups first, then the eight channels that
 * point to them through setGroup. The ids come from NotificationIds, and NotificationHelper posts
 * check-in notifications to one of these channels. Both methods act only on Android O and later
 * and report failures through the log, not through exceptions.
 */
package ru.selranex.dgismobile;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import ru.selranex.logging.Log;

/**
 * Responsible for all notification channel management.
 */
public class NotificationChannels {
    /** Logging tag. */
    private static final String TAG = "Grym/NotifChannels";

    /** Was already initialized once? */
    private static boolean sIsInitialized;

    /**
     * Show settings for the specified channel.
     *
     * On Oreo, start native dialog for appropriate channel. Do nothing on older versions.
     *
     * @param context Context to operate in.
     * @param channelIdentifier Channel identifier.
     * @return True if shown, false if something is not right.
     */
    public static boolean showSettings(Context context, String channelIdentifier) {
        // Per-channel settings screens arrived with API 26, so older versions return false without
        // trying.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Log.i(TAG, "showSettings");

                // The screen needs both the channel id and this app's package name to know which
                // channel to open.
                Intent intent = new Intent(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelIdentifier);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());

                // startActivity can throw, for example when no activity handles the intent; the
                // catch turns that into false.
                context.startActivity(intent);
                return true;
            } catch (Throwable e) {
                Log.e(TAG, "showSettings exception: ", e);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Initialize all system notification channels.
     *
     * In pre-Oreo, that's a no-op. On Oreo, we set up channels.
     */
    public static synchronized void initialize(Context context) {
        // Any Throwable from the steps below is caught and logged, so callers never see an
        // exception from initialize.
        try {
            // The method is synchronized, so checking and setting the flag cannot race between
            // threads.
            if (sIsInitialized)
                return;

            Log.i(TAG, "initialize");

            // The flag is set before any work, so later calls return at once even on old Android
            // or after a run that failed part-way.
            sIsInitialized = true;

            // Channels are available starting Oreo. On older Android versions,
            // calling these methods is a no-op.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Log.i(TAG, "Android < 8, not creating the channels.");
                return;
            }

            // Without a NotificationManager no groups or channels can be made, and because the
            // flag is already set, later calls will not try again.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                Log.w(TAG, "No NotificationManager!");
                return;
            }

            {
                // Notification groups
                {
                    // Groups are created before the channels because a channel whose setGroup
                    // names an unknown group is rejected by the system.
                    NotificationChannelGroup group = new NotificationChannelGroup(NotificationIds.NOTIFICATIONS_GROUP_ID,
                            context.getResources().getString(R.string.notification_groups_notifications));
                    notificationManager.createNotificationChannelGroup(group);
                } {
                    NotificationChannelGroup group = new NotificationChannelGroup(NotificationIds.PUSH_NOTIFICATION_GROUP_ID,
                            context.getResources().getString(R.string.notification_groups_pushes));
                    notificationManager.createNotificationChannelGroup(group);
                }
            } {
                // Notification channels
                {
                    // Calling createNotificationChannel again for an existing id leaves most of
                    // its settings as they were. Edits to lights, vibration or sound here
                    // therefore reach only devices that do not have the channel yet.
                    NotificationChannel channel =
                            new NotificationChannel(NotificationIds.UPDATE_PROGRESS_CHANNEL_ID,
                                    context.getResources().getString(R.string.notification_channel_update),
                                    NotificationManager.IMPORTANCE_LOW);

                    // Low importance with lights, vibration and badge off keeps progress updates
                    // silent.
                    channel.enableLights(false);
                    channel.enableVibration(false);
                    channel.setGroup(NotificationIds.NOTIFICATIONS_GROUP_ID);
                    channel.setBypassDnd(false);
                    channel.setShowBadge(false);

                    notificationManager.createNotificationChannel(channel);
                } {
                    NotificationChannel channel =
                            new NotificationChannel(NotificationIds.CITY_INSTALLED_CHANNEL_ID,
                                    context.getResources().getString(R.string.notification_channel_city_installed),
                                    NotificationManager.IMPORTANCE_LOW);

                    channel.enableLights(true);
                    channel.setLightColor(Color.GREEN);
                    channel.enableVibration(true);
                    // The pattern alternates milliseconds of waiting and vibrating, so 250, 250
                    // means a 250 ms pause and then a 250 ms buzz.
                    channel.setVibrationPattern(new long[]{250, 250});
                    channel.setGroup(NotificationIds.NOTIFICATIONS_GROUP_ID);
                    channel.setBypassDnd(false);
                    channel.setShowBadge(false);

                    notificationManager.createNotificationChannel(channel);
                } {
                    // Default importance would normally play a sound, so the sound is removed
                    // below.
                    NotificationChannel channel =
                            new NotificationChannel(NotificationIds.APP_BACKGROUND_NAVIGATION_CHANNEL_ID,
                                    context.getResources().getString(R.string.notification_channel_background_navigation),
                                    NotificationManager.IMPORTANCE_DEFAULT);

                    channel.enableLights(false);
                    channel.enableVibration(false);
                    // Passing null for both the sound and its audio attributes leaves the channel
                    // silent.
                    channel.setSound(null, null);
                    channel.setGroup(NotificationIds.NOTIFICATIONS_GROUP_ID);
                    channel.setBypassDnd(true);
                    channel.setShowBadge(false);
// TODO: find out whether this works and correct for groups
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                    notificationManager.createNotificationChannel(channel);
                } {
                    // Same silent settings as the background navigation channel above, but
                    // IMPORTANCE_HIGH lets its notifications pop up as heads-up.
                    NotificationChannel channel =
                            new NotificationChannel(NotificationIds.APP_BACKGROUND_NAVIGATION_POPUP_CHANNEL_ID,
                                    context.getResources().getString(R.string.notification_channel_background_navigation_popup),
                                    NotificationManager.IMPORTANCE_HIGH);

                    channel.enableLights(false);
                    channel.enableVibration(false);
                    channel.setSound(null, null);
                    channel.setGroup(NotificationIds.NOTIFICATIONS_GROUP_ID);
                    channel.setBypassDnd(true);
                    channel.setShowBadge(false);
// TODO: find out whether this works and correct for groups
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                    notificationManager.createNotificationChannel(channel);
                } {
                    // Another quiet low-importance channel with the same settings as the update
                    // progress channel.
                    NotificationChannel channel =
                            new NotificationChannel(NotificationIds.APP_FUNCTIONING_CHANNEL_ID,
                                    context.getResources().getString(R.string.notification_channel_app_functioning),
                                    NotificationManager.IMPORTANCE_LOW);

                    channel.enableLights(false);
                    channel.enableVibration(false);
                    channel.setGroup(NotificationIds.NOTIFICATIONS_GROUP_ID);
                    channel.setBypassDnd(false);
                    channel.setShowBadge(false);

                    notificationManager.createNotificationChannel(channel);
                } {
                    // This is the first channel placed in the push group, which was created above.
                    NotificationChannel channel =
                            new NotificationChannel(NotificationIds.MESSENGER_NOTIFICATION_CHANNEL_ID,
                                    context.getResources().getString(R.string.notification_channel_private_messages),
                                    NotificationManager.IMPORTANCE_DEFAULT);

                    channel.enableLights(true);
                    channel.setLightColor(Color.GREEN);
                    channel.enableVibration(true);
                    channel.setVibrationPattern(new long[]{250, 250});
                    channel.setGroup(NotificationIds.PUSH_NOTIFICATION_GROUP_ID);
                    channel.setBypassDnd(false);
                    // Only the messenger and check-in channels show a launcher badge; the push
                    // channel below turns it off.
                    channel.setShowBadge(true);

                    notificationManager.createNotificationChannel(channel);
                } {
                    // NotificationHelper posts beacon check-in notifications on this channel; it
                    // shares its display name string with the push channel below.
                    NotificationChannel channel =
                            new NotificationChannel(NotificationIds.CHECKIN_NOTIFICATION_CHANNEL_ID,
                                    context.getResources().getString(R.string.notification_channel_general_messages),
                                    NotificationManager.IMPORTANCE_DEFAULT);

                    channel.enableLights(true);
                    channel.setLightColor(Color.GREEN);
                    channel.enableVibration(true);
                    channel.setVibrationPattern(new long[]{250, 250});
                    channel.setGroup(NotificationIds.PUSH_NOTIFICATION_GROUP_ID);
                    channel.setBypassDnd(false);
                    channel.setShowBadge(true);

                    notificationManager.createNotificationChannel(channel);
                } {
                    // Settings match the check-in channel except that the badge is off.
                    NotificationChannel channel =
                            new NotificationChannel(NotificationIds.PUSH_NOTIFICATION_CHANNEL_ID,
                                    context.getResources().getString(R.string.notification_channel_general_messages),
                                    NotificationManager.IMPORTANCE_DEFAULT);

                    channel.enableLights(true);
                    channel.setLightColor(Color.GREEN);
                    channel.enableVibration(true);
                    channel.setVibrationPattern(new long[]{250, 250});
                    channel.setGroup(NotificationIds.PUSH_NOTIFICATION_GROUP_ID);
                    channel.setBypassDnd(false);
                    channel.setShowBadge(false);

                    notificationManager.createNotificationChannel(channel);
                }
            }
        } catch (Throwable e) {
            // A failure ends initialization at that step; groups and channels created before it
            // remain registered.
            Log.e(TAG, "initialize() exception: ", e);
        }
    }
}
