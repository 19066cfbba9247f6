/*
 * Receives Firebase Cloud Messaging callbacks and offers static helpers that manage the device
 * token and topic subscriptions. When Firebase issues a token, onNewToken records it with a
 * trimmed app version code and a timestamp in private preferences, then updateTokenForSenders
 * fetches the current token, caches it in a static field and forwards it to AnalyticsTracker and
 * GrymMobileActivity.sendPushTokenUpdated. refreshTokenIfVersionOlderThan reads the stored version
 * back and deletes the token when it is below a given threshold. Incoming messages are either
 * handed to ProcessPushDataUsecase for the friends payload or flattened into a Bundle for
 * GrymFirebaseReceiverActivity. Almost every step catches Throwable and only logs, so failures
 * never reach the caller.
 */
package ru.selranex.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.friendsonmap.domain.usecase.ProcessPushDataUsecase;
import ru.selranex.logging.Log;
import ru.selranex.qsdk.V4options;
import ru.selranex.statistic.AnalyticsTracker;

public class GrymFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Name of the preferences file; the three keys below hold the last recorded token, the trimmed
     * version code at the time it was recorded, and the recording time in epoch milliseconds.
     */
    private static final String PREFERENCES = "GrymFirebaseMessagingService";
    private static final String TOKEN_KEY = "PreviousFcmToken";
    private static final String TOKEN_VERSION_KEY = "PreviousFcmAppVersion";
    private static final String TOKEN_DATE_KEY = "PreviousFcmTokenDate";
    /**
     * Resolved through Koin only on the first getValue call, which happens only when a message
     * carries the friends payload.
     */
    private final Lazy<ProcessPushDataUsecase> processPushDataUsecase = KoinJavaComponent.inject(ProcessPushDataUsecase.class);
    private static final String FRIENDS_ON_MAP_PAYLOAD_KEY = "friends_payload";

    private static final String TAG = "Grym/FirebaseMessaging";

    /**
     * Static, so the cached token is shared by the service and all static callers; written from
     * the getToken completion callback and cleared to null when a fetch fails.
     */
    private static String mLastRecievedPushToken;

    /**
     * Last token that sendPushTokenUpdated accepted; compared with the received token so an
     * unchanged token is not sent again.
     */
    private static String mLastUpdatedPushToken;

    /**
     * Pushes are on unless the V4options switch "--disable-push" is present; token updates and
     * message handling both check this.
     */
    public static boolean enabled(Context context) {
        return !V4options.contains(context, "--disable-push");
    }

    /**
     * Returns the cached token, which is null until a fetch succeeds and again after a failed
     * fetch.
     */
    public static String getCurrentPushToken() {
        try {
            return mLastRecievedPushToken;
        } catch (Throwable e) {
            Log.e(TAG, "Failed to get current FCM token for push senders: " + e);
            return "";
        }
    }

    /**
     * Reads this package's own versionCode and keeps only its last four decimal digits.
     */
    private static int getCurrentVersionCode(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return normalizeVersionCode(packageInfo.versionCode
        );
    }

    /**
     * For example 31270123 % 10000 gives 123; stored versions and thresholds both pass through
     * here, so they are compared on the same scale.
     */
    private static int normalizeVersionCode(int code) {
        return code % 10000;
    }

    /**
     * Gates the logging of token values and message contents.
     */
    private static boolean sensitiveLoggingEnabled(Context context) {
        return V4options.devMode(context);
    }

    /**
     * Subscription runs asynchronously; its outcome is only logged, and errors from obtaining the
     * FirebaseMessaging instance are caught here.
     */
    private static void subscribeToTopic(final String topic) {
        try {
            FirebaseMessaging.getInstance()
                .subscribeToTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        try {
                            if (!task.isSuccessful()) {
                                Log.e(TAG, "subscribeToTopic: failed to subscribe to \"" + topic + "\"");
                            } else {
                                Log.v(TAG, "subscribeToTopic: subscribed to \"" + topic + "\"");
                            }
                        } catch (Throwable e) {
                            Log.e(TAG, "subscribeToTopic onComplete exception: ", e);
                        }
                    }
                });
        } catch (Throwable e) {
            Log.e(TAG, "subscribeToTopic exception: ", e);
        }
    }

    public static void subscribeToTopics() {
        subscribeToTopic("general");
        subscribeToTopic("android_level_1");
    }

    /**
     * The completion listener logs the same line whether or not the deletion succeeded.
     */
    public static void deleteInstanceIdStaticAsync() {
        try {
            FirebaseMessaging.getInstance()
                .deleteToken()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.d(TAG, "FCM instance id deleted.");
                    }
                });
        } catch (Throwable e) {
            Log.e(TAG, "Failed to asynchronously delete current FCM token: " + e);
        }
    }

    /**
     * Writes only when no token is stored yet or the stored one differs, so the recorded version
     * and date mark when this token first appeared; a null token fails at equals and is just
     * logged.
     */
    private static void trackTokenAppVersion(Context context, String currentToken) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(
                PREFERENCES,
                Context.MODE_PRIVATE
            );
            String oldToken = preferences.getString(TOKEN_KEY, "");
            if (!currentToken.equals(oldToken)) {
                int versionCode;
                versionCode = getCurrentVersionCode(context);
                Log.d(TAG, "Tracking token for current version: " + versionCode);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString(TOKEN_KEY, currentToken);
                edit.putInt(TOKEN_VERSION_KEY, versionCode);
                edit.putLong(TOKEN_DATE_KEY, System.currentTimeMillis());
                // apply writes to disk asynchronously, so the method returns before the values are
                // persisted.
                edit.apply();
            }
        } catch (Throwable e) {
            Log.e(TAG, "trackTokenAppVersion exception: ", e);
        }
    }

    /**
     * Returns true as soon as deletion is requested, not once it completes. Example: stored 4567
     * and maxAppVersion 31275000 normalize to 4567 < 5000, so the token is deleted; a token never
     * recorded reads as 0 and triggers on any positive threshold.
     */
    public static synchronized boolean refreshTokenIfVersionOlderThan(Context context, int maxAppVersion) {
        boolean result = false;
        try {
            String token = getCurrentPushToken();
            // Without a cached token nothing is compared or deleted.
            if (token == null || token.isEmpty()) {
                Log.d(TAG, "Token is not available - not requesting refresh.");
                return false;
            }

            SharedPreferences preferences = context.getSharedPreferences(
                PREFERENCES,
                Context.MODE_PRIVATE
            );

            int savedVersion = preferences.getInt(TOKEN_VERSION_KEY, 0);
            int normalizedMaxVersion = normalizeVersionCode(maxAppVersion);

            if (savedVersion < normalizedMaxVersion) {
                Log.d(TAG, "Token version is too old: " + savedVersion + " < " + normalizedMaxVersion + " - requesting refresh!");
                deleteInstanceIdStaticAsync();
                result = true;
            }
        } catch (Throwable e) {
            Log.e(TAG, "refreshTokenIfVersionOlderThan exception: ", e);
        }
        return result;
    }

    /**
     * The class lock covers only starting the request; the callback runs later, outside the lock.
     */
    public static synchronized void updateTokenForSenders(final Context context) {
        try {
            if (!enabled(context)) {
                Log.d(TAG, "updateTokenForSenders: pushes are disabled, will not update the token.");
                return;
            }

            FirebaseMessaging.getInstance()
                .getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // A failed fetch clears the cache, so getCurrentPushToken returns null and
                        // refreshTokenIfVersionOlderThan declines until a later fetch succeeds.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            setLastReceivedPushToken(null);
                            return;
                        }

                        setLastReceivedPushToken(task.getResult());
                        if (isSensitiveLoggingEnabled(context)) {
                            Log.i(TAG, "updateTokenForSenders: the current token is: " + (getLastReceivedPushToken() == null ? "null" : getLastReceivedPushToken()));
                        }

                        // Sends when nothing was sent yet or the token changed. AnalyticsTracker
                        // is updated on every such call, but the sent token is recorded only when
                        // sendPushTokenUpdated returns true, so a refused send is retried on the
                        // next call.
                        if (getLastUpdatedPushToken() == null || !getLastReceivedPushToken().equals(getLastUpdatedPushToken())) {
                            AnalyticsTracker.updateFcmToken(context, getLastReceivedPushToken());
                            if (GrymMobileActivity.sendPushTokenUpdated()) {
                                setLastUpdatedPushToken(getLastReceivedPushToken());
                            }
                        }
                    }
                });
        } catch (Throwable e) {
            Log.e(TAG, "Failed to update FCM token for push senders: " + e);
        }
    }

    @Nullable
    static String getLastReceivedPushToken() {
        return mLastRecievedPushToken;
    }

    @Nullable
    static String getLastUpdatedPushToken() {
        return mLastUpdatedPushToken;
    }

    static void setLastReceivedPushToken(@Nullable String mLastRecievedPushToken) {
        GrymFirebaseMessagingService.mLastRecievedPushToken = mLastRecievedPushToken;
    }

    static void setLastUpdatedPushToken(@Nullable String mLastUpdatedPushToken) {
        GrymFirebaseMessagingService.mLastUpdatedPushToken = mLastUpdatedPushToken;
    }

    static boolean isSensitiveLoggingEnabled(Context context) {
        return sensitiveLoggingEnabled(context);
    }

    /**
     * Tracking runs before the update so the preferences already hold the new token and version
     * when the current token is fetched and forwarded.
     */
    @Override
    public void onNewToken(String token) {
        try {
            final Context context = getApplicationContext();
            if (sensitiveLoggingEnabled(context)) {
                Log.d(TAG, "onNewToken: the new token is: " + (token == null ? "null" : token));
            }
            trackTokenAppVersion(context, token);
            updateTokenForSenders(context);
        } catch (Throwable e) {
            Log.e(TAG, "onNewToken exception: " + e);
        }
    }


    /**
     * Full field-by-field logging happens only in dev mode; otherwise just the message's toString
     * is logged.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        try {
            Context context = getApplicationContext();
            if (sensitiveLoggingEnabled(context)) {
                Log.d(TAG, "onMessageReceived getMessageType = " + message.getMessageType() +
                    ", from = " + message.getFrom() +
                    ", to = " + message.getTo() +
                    ", ttl = " + message.getTtl() +
                    ", id = " + message.getMessageId());

                RemoteMessage.Notification notification = message.getNotification();
                if (notification != null){
                    Log.d(TAG, "onMessageReceived ....notification body = " + notification.getBody() +
                        ", action = " + notification.getClickAction() +
                        ", title = " + notification.getTitle() +
                        ", icon = " + notification.getIcon() +
                        ", sound = " + notification.getSound() +
                        ", tag = " + notification.getTag());
                } else {
                    Log.d(TAG, "onMessageReceived ....notification is null");
                }

                Map<String, String> data = message.getData();
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    Log.d(TAG, "onMessageReceived ....DATA: " + entry.getKey() + " = " + entry.getValue());
                }

            } else {
                Log.d(TAG, "onMessageReceived " + message);
            }


            // Checked after logging, so a message arriving while pushes are disabled is still
            // logged before being dropped.
            if (!enabled(getApplicationContext())) {
                Log.d(TAG, "onMessageReceived: pushes are disabled, will not process it.");
                return;
            }

            // A message with this data key goes only to the use case and then returns, skipping
            // the Bundle path; a null value under the key means nothing is processed, but the
            // method still returns.
            if (message.getData().containsKey(FRIENDS_ON_MAP_PAYLOAD_KEY)) {
                String friendsOnMapPayload = message.getData().get(FRIENDS_ON_MAP_PAYLOAD_KEY);
                if (sensitiveLoggingEnabled(context)) {
                    Log.i(TAG, "got friends on map data " + friendsOnMapPayload);
                }
                if (friendsOnMapPayload != null) {
                    processPushDataUsecase.getValue().processPush(friendsOnMapPayload, message.getPriority());
                }
                return;
            }
            // Notification fields go in first and data entries after, so a data key with the same
            // name, say "title", overwrites the notification value.
            Bundle bundle = new Bundle();
            bundle.putString("from", message.getFrom());
            bundle.putString("to", message.getTo());
            bundle.putInt("ttl", message.getTtl());
            bundle.putString("messageId", message.getMessageId());
            bundle.putString("messageType", message.getMessageType());
            RemoteMessage.Notification notification = message.getNotification();
            if (notification != null){
                bundle.putString("body", notification.getBody());
                bundle.putString("action", notification.getClickAction());
                bundle.putString("title", notification.getTitle());
                bundle.putString("icon", notification.getIcon());
                bundle.putString("sound", notification.getSound());
                bundle.putString("tag", notification.getTag());
                bundle.putString("color", notification.getColor());
            }
            Map<String, String> data = message.getData();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            GrymFirebaseReceiverActivity.processFirebaseBundle(getApplicationContext(), bundle, true);
        } catch (Throwable e) {
            Log.e(TAG, "Failed to process RemoteMessage: ", e);
        }

        // Kept in its own try so it runs even when processing threw; the early returns above leave
        // the method before reaching it.
        try {
            super.onMessageReceived(message);
        } catch (Throwable e) {
            Log.e(TAG, "super.onMessageReceived failed: ", e);
        }
    }
}
