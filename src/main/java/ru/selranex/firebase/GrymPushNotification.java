/*
 * Turns an incoming push (URL, title, text, optional tag and extras bundle) into one of three
 * outcomes: opening the URL at once while the main activity is active, handing a JSON payload to
 * the running activity, or posting a status bar notification that relays the URL through
 * IntentRelayActivity. urlNotification drives the flow. It drops pushes whose tag is already
 * stored in shared preferences, builds a NotificationAutoConfiguration, and records analytics and
 * a PUSH_RECEIVED journal entry. It then tries each outcome in order, falling through whenever one
 * returns false. The configuration sorts pushes into friend-on-map and regular kinds, which
 * decides channel, tag, badge number and how notification ids are picked.
 */
package ru.selranex.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import org.json.JSONObject;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.dgismobile.IntentRelayActivity;
import ru.selranex.dgismobile.R;
import ru.selranex.dgismobile.UriSmartOpener;
import ru.selranex.logging.Log;
import ru.selranex.qsdk.NotificationChannels;
import ru.selranex.statistic.AnalyticsTracker;
import ru.selranex.statistic.PushJournal;

public class GrymPushNotification
{
    /**
     * Preferences file holding one boolean per shown push tag, keyed by SETTINGS_TAG_PREFIX plus
     * the tag.
     */
    private static final String SETTINGS = "GrymPushReceiver";
    private static final String SETTINGS_TAG_PREFIX = "GrymPushReceiverClickedTag_";
    private static final String TAG = "Grym/GrymPushNotification";
    private static final int DEFAULT_VIBRATION_TIME_MS = 250;

    /**
     * Per-push settings built once in urlNotification; friend-on-map pushes get a fixed id per
     * user, other pushes get rolling ids among active notifications with the same tag.
     */
    private static class NotificationAutoConfiguration
    {
        public final String mTitle;
        public final String mDescription;
        public final String mUrl;
        public final String mReportUrl;
        public final Bundle mPushBundle;
        public final String mPushJournalData;
        public final String mPushTag;
        public final int mBadgeCount;
        public final String mChannel;
        public final String mTag;

        public NotificationAutoConfiguration(String title, String description, String url, String reportUrl, Bundle bundle, String pushTag)
        {
            mTitle = title;
            mDescription = description;
            mUrl = url;
            mReportUrl = reportUrl;
            mPushBundle = bundle;

            // A bundle without dgis_campaign_id contributes an empty campaign id to the journal
            // record.
            mPushJournalData = PushJournal.serializeData(pushTag, bundle.getString("dgis_campaign_id", ""),
                                                         title, description, url, reportUrl);

            mPushTag = pushTag;
            // The kind chosen here fixes badge count, channel and notification tag; the id getters
            // below re-run the same check on the bundle, so ids follow the same scheme.
            if(GrymPushNotification.NotificationAutoConfiguration.isFriendsNotification(mPushBundle))
            {
                mBadgeCount = 1;
                mChannel = "friendsNotificationChannel";
                mTag = "FriendsNotification";
            }
            else
            {
                mBadgeCount = 0;
                mChannel = "pushNotificationsChannel";
                mTag = "PushNotification";
            }
        }

        private static boolean isFriendsNotification(Bundle bundle)
        {
            try
            {
                // getString with a default makes a missing campaign key compare as empty and yield
                // false.
                return (bundle != null && bundle.getString("campaign", "").equals("friend_on_map"));
            }
            catch(Throwable e)
            {
                Log.e(TAG, "isFriendsNotification exception: ", e);
                return false;
            }
        }

        /**
         * Returns the lowest active id carrying this tag once five or more are shown, otherwise -1
         * for nothing to cancel. Example: active ids 0, 1, 2, 3, 4 give count 5 and return 0, so
         * the oldest is removed before a sixth is posted; ids 3 and 4 alone give count 2 and -1.
         */
        private static int getDefaultNotificationCancelId(NotificationManager notificationManager, String tag)
        {
            int count = 0;
            int min_id = -1;

            for(StatusBarNotification bar : notificationManager.getActiveNotifications())
            {
                if(tag.equals(bar.getTag()))
                {
                    ++count;
                    min_id = min_id != -1 ? Math.min(min_id, bar.getId()) : bar.getId();
                }
            }

            return count >= 5 ? min_id : -1;
        }

        /**
         * One past the highest active id with this tag, or 0 when none is active. Example: active
         * ids 2 and 7 give 8, so a visible notification's id is not reused.
         */
        private static int getDefaultNotificationId(NotificationManager notificationManager, String tag)
        {
            int i = 0;

            for(StatusBarNotification bar : notificationManager.getActiveNotifications())
            {
                if(tag.equals(bar.getTag()))
                    i = Math.max(i, bar.getId() + 1);
            }

            return i;
        }

        private static int getDefaultNotificationRequestCode(NotificationManager notificationManager, String tag)
        {
            // The request code is the notification's own id, so each stacked push keeps its own
            // PendingIntent and extras (FLAG_UPDATE_CURRENT refreshes only a matching one).
            return getDefaultNotificationId(notificationManager, tag);
        }

        /**
         * Derives a stable id from public_user_id so a new push about the same friend replaces
         * that friend's earlier notification. Example: a hash of -25 gives 25 % 10000000 + 1000031
         * = 1000056.
         */
        private static int getFriendsNotificationId(Bundle bundle)
        {
            return Math.abs(bundle.getString("public_user_id").hashCode()) % 10000000 + 1000031;
        }

        /**
         * Equal to the posting id, so the friend's previous notification is cleared before the new
         * one is posted.
         */
        private static int getFriendsNotificationCancelId(Bundle bundle)
        {
            return getFriendsNotificationId(bundle);
        }

        private static int getFriendsNotificationRequestCode(Bundle bundle)
        {
            return getFriendsNotificationId(bundle);
        }

        public int getNotificationCancelId(NotificationManager notificationManager)
        {
            if(GrymPushNotification.NotificationAutoConfiguration.isFriendsNotification(mPushBundle))
                return getFriendsNotificationCancelId(mPushBundle);
            else
                return getDefaultNotificationCancelId(notificationManager, mTag);
        }

        public int getNotificationId(NotificationManager notificationManager)
        {
            if(GrymPushNotification.NotificationAutoConfiguration.isFriendsNotification(mPushBundle))
                return getFriendsNotificationId(mPushBundle);
            else
                return getDefaultNotificationId(notificationManager, mTag);
        }

        public int getRequestCode(NotificationManager notificationManager)
        {
            if(GrymPushNotification.NotificationAutoConfiguration.isFriendsNotification(mPushBundle))
                return getFriendsNotificationRequestCode(mPushBundle);
            else
                return getDefaultNotificationRequestCode(notificationManager, mTag);
        }
    }

    /**
     * Pins dgis: and selranex: URLs to this app's package so only its own activities resolve them;
     * other schemes are left to whichever app handles them.
     */
    public static void adjustIntentPackage(Context c, Intent intent, String url)
    {
        if(url.startsWith("dgis:") || url.startsWith("selranex:"))
            intent.setPackage(c.getPackageName());
    }

    /**
     * A null or empty tag returns false, so untagged pushes are never deduplicated. If reading
     * preferences throws, the method reaches the final return true and the push is dropped as
     * already shown.
     */
    private static boolean isPushTagRecorded(Context c, String pushTag)
    {
        if(pushTag == null || pushTag.isEmpty())
            return false;

        try
        {
            Log.i(TAG, "Checking if tagged push has already been shown...");
            // MODE_MULTI_PROCESS has the file re-read when another process of the app may have
            // written the flag.
            SharedPreferences prefs = c.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
            boolean b = prefs.getBoolean(SETTINGS_TAG_PREFIX + pushTag, false);
            if(b)
                Log.i(TAG, "Push with this tag has already been shown, ignoring");
            else
                Log.i(TAG, "Push with this tag has not been shown yet");
            return b;
        }
        catch(Throwable e)
        {
            Log.e(TAG, "isPushTagRecorded exception: ", e);
        }

        return true;
    }

    /**
     * Marks a tag as shown so later pushes with it are skipped by isPushTagRecorded; apply writes
     * to disk asynchronously and failures are only logged.
     */
    public static void recordPushTag(Context c, String pushTag)
    {
        if(pushTag == null || pushTag.isEmpty())
            return;
        try
        {
            SharedPreferences prefs = c.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(SETTINGS_TAG_PREFIX + pushTag, true);
            editor.apply();
        }
        catch(Throwable e)
        {
            Log.e(TAG, "recordPushTag: exception: ", e);
        }
    }

    /**
     * Plays the default notification ringtone directly, because the instant path posts no
     * notification that could carry a sound.
     */
    private static void makeNotificationSound(Context c)
    {
        try
        {
            Log.i(TAG, "Playing notification sound");

            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(c, uri);
            ringtone.play();
        }
        catch(Throwable t)
        {
            Log.e(TAG, "makeNotificationSound exception: ", t);
        }
    }

    private static void makeNotificationVibration(Context c, int milliseconds)
    {
        try
        {
            Log.i(TAG, "Triggering notification vibration");

            Vibrator vibrate = (Vibrator)c.getSystemService(Context.VIBRATOR_SERVICE);

            if(vibrate == null)
                Log.w(TAG, "Vibrator service not found.");
            else
                vibrate.vibrate(milliseconds);
        }
        catch(LinkageError l)
        {
            Log.e(TAG, "makeNotificationVibration linkage error: ", l);
        }
        catch(Throwable t)
        {
            Log.e(TAG, "makeNotificationVibration exception: ", t);
        }
    }

    /**
     * Passes only when the main activity exists, is active and has its native interface available,
     * and the push uses the friends channel; regular pushes always get false here and reach the
     * status bar path.
     */
    private static boolean shouldMakeInAppNotification(NotificationAutoConfiguration config)
    {
        try
        {
            Log.i(TAG, "Performing in-app notification check...");

            GrymMobileActivity mobActivity = GrymMobileActivity.getInstance();
            boolean showInApp = mobActivity != null && mobActivity.isActive() && GrymMobileActivity.isNativeInterfaceAvailable();
            if(!showInApp)
            {
                Log.i(TAG, "Main activity is not active, skipping in-app notification check");
                return false;
            }

            if(config.mChannel == "friendsNotificationChannel")
            {
                Log.i(TAG, "In-app notification check passed: friendship notification matched");
                return true;
            }
            else // regular pushes are not shown in-app
            {
                Log.i(TAG, "In-app notification check completed, no match");
                return false;
            }
        }
        catch(Throwable t)
        {
            Log.e(TAG, "shouldMakeInAppNotification exception: ", t);
            return false;
        }
    }

    /**
     * Copies every bundle extra into a JSON object, wrapping values into JSON-compatible forms,
     * and hands the string to the activity. Its return decides whether urlNotification stops or
     * still posts a status bar notification.
     */
    private static boolean makeInAppNotification(NotificationAutoConfiguration config)
    {
        try
        {
            Log.i(TAG, "Creating in-app notification...");

            JSONObject pushData = new JSONObject();
            for(String key : config.mPushBundle.keySet())
            {
                pushData.put(key, JSONObject.wrap(config.mPushBundle.get(key)));
            }
            // Put after the loop so these four keys override bundle extras of the same name.
            pushData.put("title", config.mTitle);
            pushData.put("body", config.mDescription);
            pushData.put("url", config.mUrl);
            pushData.put("pushData", config.mPushJournalData);

            boolean result = GrymMobileActivity.inAppNotificationReceived(pushData.toString());

            if(result)
                Log.i(TAG, "In-app notification created without errors");
            else
                Log.w(TAG, "In-app notification failed");

            return result;
        }
        catch(Throwable t)
        {
            Log.e(TAG, "makeInAppNotification exception: ", t);
            return false;
        }
    }

    /**
     * Acts on the push immediately instead of showing it: plays sound, vibrates and opens the URL.
     * A false return, for an inactive activity or any exception, makes urlNotification try the
     * next path.
     */
    private static boolean makeInstantNotification(Context context, boolean openExternally, NotificationAutoConfiguration config)
    {
        try
        {
            Log.i(TAG, "Creating instant notification...");

            // Instant notification is only made while the main activity is active right now
            GrymMobileActivity instance = GrymMobileActivity.getInstance();
            if(instance == null || !instance.isActive())
            {
                Log.i(TAG, "Main activity is not active, fallback to status bar notification");
                return false;
            }

            makeNotificationSound(context);
            makeNotificationVibration(context, DEFAULT_VIBRATION_TIME_MS);

            // Without openExternally the URL is viewed through a NEW_TASK intent, which
            // startActivity needs when the context is not an activity; with it, UriSmartOpener
            // opens the URL.
            if(!openExternally)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setData(Uri.parse(config.mUrl));
                GrymPushNotification.adjustIntentPackage(context, intent, config.mUrl);
                context.startActivity(intent);
            }
            else
                new UriSmartOpener(context).openUrlExternally(config.mUrl);

            Log.i(TAG, "Instant notification created without errors");
        }
        catch(Throwable t)
        {
            Log.e(TAG, "makeInstantNotification exception: ", t);
            return false;
        }

        return true;
    }

    /**
     * Builds a notification whose tap starts IntentRelayActivity carrying the URL, journal data,
     * optional tag, external flag and original bundle as extras.
     */
    private static void makeStatusBarNotification(Context c, boolean openExternally, NotificationAutoConfiguration config)
    {
        try
        {
            Log.i(TAG, "Creating status bar notification...");

            // make sure notification channels exist before posting
            NotificationChannels.initialize(c.getApplicationContext());

            // REORDER_TO_FRONT brings an existing relay activity forward rather than stacking
            // another instance.
            Intent intent = new Intent(c, IntentRelayActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK).setPackage(c.getPackageName());
            intent.putExtra("ExternalUrl", config.mUrl);
            intent.putExtra("PushJournalData", config.mPushJournalData);
            if(openExternally)
                intent.putExtra("OpenExternally", true);
            if(null != config.mPushTag)
                intent.putExtra("ExternalUrlPushTag", config.mPushTag);
            if(null != config.mPushBundle)
                intent.putExtra("ClickTrackingBundle", config.mPushBundle);

            NotificationManager notificationManager = (NotificationManager)c.getSystemService(Context.NOTIFICATION_SERVICE);

            // The request code is taken before the cancel below; since only the lowest id is ever
            // cancelled, the highest stays and the regular request code equals the id used at
            // notify. FLAG_MUTABLE is given because recent Android versions require an explicit
            // mutability flag.
            PendingIntent contentIntent = PendingIntent.getActivity(c, config.getRequestCode(notificationManager), intent,
                                                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            Notification.Builder builder = new Notification.Builder(c);

            // setWhen(0) with setShowWhen(false) hides the timestamp; setNumber gets 1 for friend
            // pushes and 0 otherwise.
            builder.setAutoCancel(true).
                    setColor(c.getResources().getColor(R.color.notification_color)).
                    setContentIntent(contentIntent).
                    setContentTitle(config.mTitle).
                    setNumber(config.mBadgeCount).
                    setShowWhen(false).
                    setSmallIcon(R.drawable.icon_notification).
                    setWhen(0);

            // Text and expanded style are added only for a non-empty description, leaving a
            // title-only notification otherwise.
            if(null != config.mDescription && ! config.mDescription.isEmpty())
            {
                builder.setContentText(config.mDescription).
                        setStyle(new Notification.BigTextStyle().bigText(config.mDescription));
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                // sound and vibration come from the channel
                builder.setChannelId(config.mChannel);
            }
            else
            {
                // Before Oreo there are no channels, so sound and vibration go on the notification
                // itself; the pattern waits 250 ms, then vibrates 250 ms.
                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                builder.setVibrate(new long[] {DEFAULT_VIBRATION_TIME_MS, DEFAULT_VIBRATION_TIME_MS});
            }

            // Cancelling before notify keeps regular notifications from piling past five; for
            // friend pushes it removes the same user's earlier one.
            int cancelId = config.getNotificationCancelId(notificationManager);
            if(cancelId != -1)
                notificationManager.cancel(config.mTag, cancelId);

            notificationManager.notify(config.mTag, config.getNotificationId(notificationManager), builder.build());
            Log.i(TAG, "Status bar notification created without errors");
        }
        catch(Throwable e)
        {
            Log.e(TAG, "makeStatusBarNotification exception: ", e);
        }
    }

    /**
     * Entry point for a received push. noInstant skips the immediate-open path; openExternally
     * skips the in-app path and is passed to the instant and status bar paths.
     */
    public static void urlNotification(Context context, boolean noInstant, boolean openExternally, String url,
                                       String reportUrl, String title, String description, String pushTag, Bundle pushBundle)
    {
        try
        {
            Log.i(TAG, "Processing push notification...");

            // skip pushes whose tag has already been recorded
            if(isPushTagRecorded(context, pushTag))
                return;

            NotificationAutoConfiguration config = new NotificationAutoConfiguration(title, description, url, reportUrl, pushBundle, pushTag);

            // Tracking happens before any display path, so it counts every push that passes the
            // tag check, however it is then handled.
            AnalyticsTracker.trackUrlPushBundle(context, false, config.mPushTag, config.mPushBundle);

            PushJournal.log(context, PushJournal.PUSH_RECEIVED, config.mPushJournalData);

            // Paths run in order and the first returning true ends processing; the status bar
            // notification is the fallback.
            if(!noInstant && makeInstantNotification(context, openExternally, config))
                return;

            if(!openExternally && shouldMakeInAppNotification(config) && makeInAppNotification(config))
                return;

            makeStatusBarNotification(context, openExternally, config);
        }
        catch(Throwable t)
        {
            Log.e(TAG, "urlNotification exception: ", t);
        }
    }
}
