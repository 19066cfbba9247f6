/*
 * Provides push messaging through Huawei Mobile Services: it fetches the HCM token, passes new
 * tokens on to the push senders, and routes incoming messages. Both token paths,
 * updateCurrentToken on a background thread and the onNewToken callback, go through the
 * synchronized updateTokenForSenders, which owns the static last-token field. Incoming data is
 * flattened into a string map. Messages carrying the friends payload key go to the injected use
 * case, and all others are packed into a Bundle for GrymFirebaseReceiverActivity. Each path first
 * checks enabled(), and token and payload details are logged only in dev mode.
 */
package ru.selranex.hms;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.huawei.agconnect.AGConnectOptionsBuilder;

import kotlin.Lazy;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.firebase.GrymFirebaseReceiverActivity;
import ru.selranex.friendsonmap.domain.usecase.ProcessPushDataUsecase;
import ru.selranex.logging.Log;
import ru.selranex.qsdk.V4options;

public class GrymHmsMessageService extends HmsMessageService {
    private static final String TAG = "Grym/HmsMessaging";
    /**
     * Last token that GrymMobileActivity accepted. It is static, so all service instances and
     * update threads share it, and it is only read and written inside the synchronized
     * updateTokenForSenders. It starts as null, so the first token seen is always sent.
     */
    private static String mLastUpdatedPushToken = null;

    private final static String FRIENDS_ON_MAP_PAYLOAD_KEY = "friends_payload";

    /**
     * Koin resolves the use case on the first getValue, so messages without the friends payload
     * never create it.
     */
    private final Lazy<ProcessPushDataUsecase> processPushDataUsecase = KoinJavaComponent.inject(ProcessPushDataUsecase.class);

    /**
     * Returns "" when pushes are disabled or the lookup throws. Otherwise it returns whatever
     * getToken gives, which may be null (logged as "<null>"). It runs in the caller's thread;
     * updateCurrentToken calls it from a new thread.
     */
    public static String getCurrentPushToken(Context context) {
        try {
            if (!enabled(context)) {
                return "";
            }
            // The app id comes from the AGConnect configuration under "client/app_id", and the
            // token is requested for the "HCM" scope.
            String app_id = new AGConnectOptionsBuilder().build(context).getString("client/app_id");
            String token = HmsInstanceId.getInstance(context).getToken(app_id, "HCM");
            if (sensitiveLoggingEnabled(context)) {
                Log.i(TAG, "getCurrentPushToken: the token is: " + (token != null ? token : "<null>"));
            }
            return token;
        } catch (ApiException e) {
            Log.e(TAG, "ApiException when getting current HCM token: " + e);
        } catch (Throwable e) {
            Log.e(TAG, "Failed to get current HCM token: ", e);
        }
        return "";
    }

    private static boolean sensitiveLoggingEnabled(Context context) {
        return V4options.devMode(context);
    }

    /**
     * Returns at once. The fetch and delivery run on a new thread, so the caller learns nothing of
     * the outcome, and failures there are only logged.
     */
    public static void updateCurrentToken(Context context) {
        try {
            if (!enabled(context)) {
                Log.i(TAG, "updateCurrentToken: HCM pushes are disabled, will not update the token.");
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String token = getCurrentPushToken(context);
                        applyPushToken(context, token);
                    } catch (Throwable e) {
                        Log.e(TAG, "Failed set current HCM token: " + e);
                    }
                }
            }).start();
        } catch (Throwable e) {
            Log.e(TAG, "Failed to run HCM token update thread: ", e);
        }
    }

    /**
     * Synchronized because onNewToken and update threads can arrive together. This keeps the
     * compare and the store of mLastUpdatedPushToken as one step.
     */
    private static synchronized void updateTokenForSenders(Context context, String token) {
        try {
            if (!enabled(context)) {
                Log.i(TAG, "updateTokenForSenders: HCM pushes are disabled, will not update the token.");
                return;
            }
            if (sensitiveLoggingEnabled(context)) {
                Log.i(TAG, "updateTokenForSenders: the current token is: " + (token != null ? token : "<null>"));
            }
            // Example: with last "A", a new "A" is skipped and "B" is sent. If
            // sendPushTokenUpdated returns false, the field stays "A", so a later "B" is tried
            // again.
            if (mLastUpdatedPushToken == null || !token.equals(mLastUpdatedPushToken)) {
                if (GrymMobileActivity.sendPushTokenUpdated()) {
                    mLastUpdatedPushToken = token;
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "Failed to update Hms token for push senders: " + e);
        }
    }

    static void applyPushToken(Context context, String token) {
        updateTokenForSenders(context, token);
    }

    /**
     * The option is checked first, so "--disable-push" turns pushes off without querying HMS.
     * HmsAvailability caches its answer, and false means no error dialog is asked for.
     */
    public static boolean enabled(Context context) {
        if (V4options.contains(context, "--disable-push")) {
            Log.i(TAG, "Disabled via options");
            return false;
        }

        return HmsAvailability.isAvailable(context, false);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // Values are read with getString, so numbers and nested objects end up as strings. A
            // key whose value fails to read is logged and left out, and the other keys are kept.
            Map<String, String> data = new HashMap<>();
            JSONObject dataObject = new JSONObject(remoteMessage.getData());
            Iterator<String> dataKeys = dataObject.keys();
            while (dataKeys.hasNext()) {
                String key = dataKeys.next();
                try {
                    data.put(key, dataObject.getString(key));
                } catch (JSONException e) {
                    Log.e(TAG, "JSON parsing error: ", e);
                }
            }

            if (sensitiveLoggingEnabled(getApplicationContext())) {
                Log.i(TAG, "onMessageReceived " + "getMessageType = "
                        + remoteMessage.getMessageType() + ", from = " + remoteMessage.getFrom()
                        + ", to = " + remoteMessage.getTo()
                        + ", ttl = " + remoteMessage.getTtl()
                        + ", id = " + remoteMessage.getMessageId());

                RemoteMessage.Notification notification = remoteMessage.getNotification();
                if (notification != null) {
                    Log.i(TAG, "onMessageReceived ...." + "notification " + "body = "
                            + notification.getBody() + ", action = " + notification.getClickAction()
                            + ", title = " + notification.getTitle() + ", icon = " + notification.getIcon()
                            + ", sound = " + notification.getSound() + ", tag = " + notification.getTag());
                } else {
                    Log.i(TAG,  "onMessageReceived ...." + "notification is null");
                }

                for (Map.Entry<String, String> dataEntry : data.entrySet()) {
                    Log.i(TAG, "onMessageReceived ...." + "DATA: " + dataEntry.getKey() + " = " + dataEntry.getValue());
                }
            }
            else {
                // Outside dev mode only the message's toString is logged, not its data or
                // notification fields.
                Log.i(TAG, "onMessageReceived " + remoteMessage);
            }

            // The check comes after logging, so messages that arrive while pushes are disabled are
            // still logged.
            if (!enabled(getApplicationContext())) {
                Log.i(TAG, "onMessageReceived: pushes are disabled, will not process it.");
                return;
            }
            // The friends payload takes priority. Such a message returns before any Bundle is
            // built, so it never reaches the receiver activity.
            if (data.containsKey(FRIENDS_ON_MAP_PAYLOAD_KEY)) {
                String payload = data.get(FRIENDS_ON_MAP_PAYLOAD_KEY);
                if (sensitiveLoggingEnabled(getApplicationContext())) {
                    Log.i(TAG, "got friends on map data " + payload);
                }
                if (payload != null) {
                    processPushDataUsecase.getValue().processPush(payload, 1);
                }
                return;
            }
            else {
                // The Bundle copies the message metadata, and notification fields are added only
                // when a notification is present.
                Bundle bundle = new Bundle();
                bundle.putString("from", remoteMessage.getFrom());
                bundle.putString("to", remoteMessage.getTo());
                bundle.putInt("ttl", remoteMessage.getTtl());
                bundle.putString("messageId", remoteMessage.getMessageId());
                bundle.putString("messageType", remoteMessage.getMessageType());

                RemoteMessage.Notification notification = remoteMessage.getNotification();
                if (notification != null) {
                    bundle.putString("body", notification.getBody());
                    bundle.putString("action", notification.getClickAction());
                    bundle.putString("title", notification.getTitle());
                    bundle.putString("icon", notification.getIcon());
                    bundle.putString("sound", notification.getSound());
                    bundle.putString("tag", notification.getTag());
                    bundle.putString("color", notification.getColor());
                }

                // Data entries are written after the fixed keys, so a data key such as "title"
                // overwrites the notification's value.
                for (Map.Entry<String, String> dataEntry : data.entrySet()) {
                    bundle.putString(dataEntry.getKey(), dataEntry.getValue());
                }

                GrymFirebaseReceiverActivity.processFirebaseBundle(getApplicationContext(), bundle, true);
            }
        } catch (Throwable e) {
            Log.e(TAG, "Failed to process RemoteMessage: ", e);
        }

        // Reached only from the Bundle path or after processing threw. The disabled and
        // friends-payload returns skip the superclass call.
        try {
            super.onMessageReceived(remoteMessage);
        } catch (Throwable e) {
            Log.e(TAG, "super.onMessageReceived failed: ", e);
        }
    }

    @Override
    public void onNewToken(String token) {
        try {
            Context context = this.getApplicationContext();
            if (sensitiveLoggingEnabled(context)) {
                Log.i(TAG, "onNewToken: the new token is: " + (token != null ? token : "<null>"));
            }
            updateTokenForSenders(context, token);
        } catch (Throwable e) {
            Log.e(TAG, "onNewToken exception: " + e);
        }
    }
}
