/*
 * Serves as the watch end of a message link with the phone, built on the Wearable message API.
 * Incoming messages are dispatched by path. A start-activity message sets the peer node, loads its
 * JSON payload into NotificationData and starts MainActivity. Other paths are accepted only from
 * the remembered peer. Every sendMessage overload ends in the byte-array form, which sends to that
 * peer and reports success through an optional callback. Each start command schedules a repeat
 * request 100 ms later, and onCreate publishes the instance through getInstance.
 */
package ru.selranex.wearcompanion;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.nio.charset.StandardCharsets;

public class PhoneConnectionService extends WearableListenerService {
    private static final String TAG = "Grym/PhoneConnectionService";
    /**
     * Null until the service is created; volatile so that other threads calling getInstance see
     * the assignment made in onCreate.
     */
    private static volatile PhoneConnectionService mInstance = null;
    /**
     * Node ID of the phone. It is adopted from the first message received and replaced by every
     * start-activity message; while it is unset, sends are dropped.
     */
    private String mPeerId = null;
    public static final String START_ACTIVITY_PATH = "/notification/start-activity";
    public static final String STOP_ACTIVITY_PATH = "/notification/stop-activity";
    public static final String UPDATE_NOTIFICATION_PATH = "/notification/maneuver";
    public static final String NOTIFICATION_REPEAT_PATH = "/notification/repeat";
    public static final String BUZZ_PATH = "/notification/buzz";
    public static final String NOTIFICATION_BUTTON_PATH_BASE = "/notification/button/";
    public static final String API_VERSION_REQUEST_PATH = "/notification/api_version_request";
    public static final String API_VERSION_RESPONSE_PATH = "/notification/api_version";
    /**
     * Sent as a UTF-8 string in reply to an API version request.
     */
    private static final String MY_API_VERSION = "1";

    public static final String NOOP_PATH = "/util/noop";
    public static final String PING_PATH = "/util/ping";
    public static final String PONG_PATH = "/util/pong";

    public interface SendCallback {
        void onSendResult(boolean success);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // The repeat is posted on the main thread 100 ms after each start command; if no peer is
        // known yet, it is dropped without calling its callback.
        int retValue = super.onStartCommand(intent,flags,startId);
        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(() -> {
            repeat();
        }, 100);
        return retValue;
    }

    public void repeat() {
        sendMessage(NOTIFICATION_REPEAT_PATH, result -> {
            if (!result) {
                Log.w(TAG, "Repeat command failed!");
            } else {
                Log.v(TAG, "Repeat command sent");
            }
        });
    }

    static PhoneConnectionService getInstance() {
        return mInstance;
    }

    public void sendMessage(String path) {
        // Sends an empty byte array rather than null as the payload.
        sendMessage(path, new byte[0], null);
    }

    public void sendMessage(String path, SendCallback callback) {
        sendMessage(path, new byte[0], callback);
    }

    public void sendMessage(String path, String data) {
        sendMessage(path, data, null);
    }

    public void sendMessage(String path, String data, SendCallback callback) {
        sendMessage(path, data.getBytes(StandardCharsets.UTF_8), callback);
    }

    /**
     * Returns at once; the callback runs when the task completes and receives its success flag,
     * but it is never called when the peer is unset.
     */
    public void sendMessage(String path, byte[] data, SendCallback callback) {
        if (mPeerId == null || mPeerId.isEmpty()) {
            Log.e(TAG, "send: peer id is not set!");
            return;
        }
        Task<Integer> sendTask = Wearable.getMessageClient(this).sendMessage(mPeerId, path, data);

        sendTask.addOnCompleteListener((t) -> {
            if (t.isSuccessful()) {
                Log.v(TAG, "Message sent successfully.");
            } else {
                Log.v(TAG, "Message sending failed.");
            }
            if (callback != null) {
                callback.onSendResult(t.isSuccessful());
            }
        });
    }

    @Override
    public void onDataChanged(DataEventBuffer eventBuffer) {
        try {
            Log.i(TAG, "onDataChanged: " + eventBuffer);
            super.onDataChanged(eventBuffer);
        }
        catch (Throwable throwable) {
            Log.e(TAG, "onDataChanged exception: ", throwable);
        }
    }

    private String dataString(MessageEvent messageEvent) {
        // Payloads are decoded as UTF-8, matching how the string overload of sendMessage encodes
        // them.
        return new String(messageEvent.getData(), StandardCharsets.UTF_8);
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        try {
            Log.i(TAG, "onMessageReceived: " + messageEvent);
            // The first message from any node binds this service to that node.
            if (mPeerId == null || mPeerId.isEmpty())
                mPeerId = messageEvent.getSourceNodeId();
            String path = messageEvent.getPath();
            // Start-activity skips the peer check and rebinds the peer, so a phone on a different
            // node can take over the session.
            if (path.equals(START_ACTIVITY_PATH)) {
                mPeerId = messageEvent.getSourceNodeId();
                NotificationData.instance(getApplicationContext()).setJson(dataString(messageEvent));
                MainActivity.start(this);
                return;
            }

            // Once the peer is "A", a maneuver message from node "B" is logged and dropped.
            if (!mPeerId.equals(messageEvent.getSourceNodeId())) {
                Log.e(TAG, "Peer ID changed, ignoring message: " + mPeerId + " ->" + messageEvent.getSourceNodeId());
                return;
            }

            // Paths that match none of the branches are silently ignored.
            if (path.equals(UPDATE_NOTIFICATION_PATH)) {
                NotificationData.instance(getApplicationContext()).setJson(dataString(messageEvent));
            } else if (path.equals(STOP_ACTIVITY_PATH)) {
                NotificationData.instance(getApplicationContext()).notifyStop();
            } else if (path.equals(NOOP_PATH)) {
                // nothing to do
            } else if (path.equals(PING_PATH)) {
                sendMessage(PONG_PATH);
            } else if (path.equals(PONG_PATH)) {
                Log.i(TAG, "onMessageReceived: pong");
            } else if (path.equals(API_VERSION_REQUEST_PATH)) {
                sendMessage(API_VERSION_RESPONSE_PATH, MY_API_VERSION);
            } else if (path.equals(API_VERSION_RESPONSE_PATH)) {
                NotificationData.instance(getApplicationContext()).setPeerApiVersion(dataString(messageEvent));
            } else if (path.equals(BUZZ_PATH)) {
                NotificationData.instance(getApplicationContext()).buzz();
            }
        }
        catch (Throwable throwable) {
            // The catch keeps a failing handler from throwing out of the listener callback.
            Log.e(TAG, "onMessageReceived exception: ", throwable);
        }
    }
}
