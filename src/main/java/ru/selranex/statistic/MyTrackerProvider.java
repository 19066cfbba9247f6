/*
 * Configures and starts the MyTracker SDK and sends named events with string parameters. start
 * sets the custom user ID and the tracking options, then initialises the tracker with the SDK key
 * from resources. It returns null in analytics test mode or on failure. Test mode also sets a
 * static flag that makes every later trackEvent drop its event. Store attribution is sent as an
 * ordinary event.
 */
package ru.selranex.statistic;

import android.app.Activity;
import android.app.Application;

import com.my.tracker.MyTracker;

import java.util.HashMap;
import java.util.Map;

import ru.selranex.dgismobile.R;
import ru.selranex.logging.Log;
import ru.selranex.qsdk.V4options;

public class MyTrackerProvider {
    private static final String TAG = "Grym/MyTracker";

    /**
     * Static, so it applies to all instances. The shown code only ever sets it to true, in start,
     * and never clears it.
     */
    private static boolean mIsDisabled = false;

    public static MyTrackerProvider start(final Activity activity, String customerUserId) {
        try {
            Application app = activity.getApplication();
            if (V4options.contains(app, "--gatest")) {
                Log.w(TAG, "Not starting MyTracker for analytics test mode.");
                mIsDisabled = true;
                return null;
            }

            MyTracker.getTrackerParams().setCustomUserId(customerUserId);
            // Launch tracking is turned on, while automatic purchase, location and preinstall
            // tracking are all turned off before init.
            MyTracker.getTrackerConfig()
                .setTrackingLaunchEnabled(true)
                .setAutotrackingPurchaseEnabled(false)
                .setTrackingLocationEnabled(false)
                .setTrackingPreinstallEnabled(false);

            MyTracker.setDebugMode(false);
            // Parameters and config are set before initTracker, so they take effect when the
            // tracker starts.
            MyTracker.initTracker(activity.getString(R.string.mytracker_sdk_key), app);

            return new MyTrackerProvider();
        }
        catch (Throwable t) {
            Log.e(TAG, "start exception: ", t);
            return null;
        }
    }

    /**
     * Stores the store name under the "name" key of a "dgs_StoreName" event and sends it through
     * trackEvent, so it obeys the same test-mode check.
     */
    public void setStoreName(String storeName) {
        Map<String, String> params = new HashMap<>();
        params.put("name", storeName);
        trackEvent("dgs_StoreName", params);
    }

    public void trackEvent(String event, Map<String, String> parameters) {
        try {
            // Events are dropped and only logged while the test-mode flag is set.
            if (mIsDisabled) {
                Log.d(TAG, "trackEvent: MyTracker disabled, not sending event: " + event);
                return;
            }
            MyTracker.trackEvent(event, parameters);
        } catch (Throwable th) {
            Log.e(TAG, "Failed to track event " + event + ": ", th);
        }
    }

    public void trackEvent(String event) {
        // Sends the event with an empty parameter map rather than null.
        trackEvent(event, new HashMap<>());
    }

    private MyTrackerProvider() {
    }
}
