/*
 * A one-shot service that logs a single analytics event. Each start command reads the event name
 * and API key from extras, initializes the Flurry agent, opens a session, logs the event and then
 * stops the service, and onDestroy closes the session.
 */
package ru.selranex.dgismobile;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.flurry.android.FlurryAgent;

import ru.selranex.qsdk.LogFile;

public class FlurryService extends Service {

    private static final String TAG = "FlurryActivity";

    public static final String ARG_EVENT = "arg_event";
    public static final String ARG_APIKEY = "arg_api_key";

    private String event = null;
    private String apiKey = null;

    @Override
    public void onCreate() {
        LoggerInitializer.init(this);
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        // A null intent skips the logging, but the service still stops below.
        if (null != startIntent) {
            event = startIntent.getStringExtra(ARG_EVENT);
            apiKey = startIntent.getStringExtra(ARG_APIKEY);

            try
            {
                // A failure from any of these three calls is logged and swallowed, so the service
                // still stops.
                FlurryAgent.init(getBaseContext(), apiKey);
                FlurryAgent.onStartSession(getBaseContext());
                FlurryAgent.logEvent(event);
            } catch (Exception e) {
                LogFile.e(TAG, "onStartSession exception: " + e);
            }
        }

        // Stopping here triggers onDestroy, which ends the session opened above.
        stopSelf();
        // dont start service again after restart
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        try {
            FlurryAgent.onEndSession(this);
        } catch (Exception e) {
            LogFile.e(TAG, "onStop exception: " + e);
        }

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
