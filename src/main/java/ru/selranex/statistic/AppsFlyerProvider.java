/*
 * Wraps the global AppsFlyerLib singleton so that startup, event logging, store attribution,
 * opt-out, UID lookup and uninstall-token updates are reported to logs rather than thrown.
 * startAppsFlyer must run first: it configures and starts the SDK and returns a handle, or null
 * when the analytics test option is present or setup throws. The handle holds no state of its own,
 * and every instance method fetches AppsFlyerLib.getInstance() again. Every SDK call sits inside a
 * catch of Throwable, so failures are only logged.
 */
package ru.selranex.statistic;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import ru.selranex.dgismobile.R;
import ru.selranex.logging.Log;
import ru.selranex.qsdk.V4options;

public class AppsFlyerProvider {
    private static final String TAG = "Grym/AppsFlyer";

    private static final String UNINSTALL_TRACKING_PACKAGE_NAME = "ru.selranex.dgismobile";
    private static final String UNINSTALL_TRACKING_FCM_SENDER_ID = "YOUR_FCM_SENDER_ID";
    private static final String APPSFLYER_HOST = "appsflyersdk.com";

    private AppsFlyerProvider() {
    }

    /**
     * Extra UID logging is enabled only in developer mode.
     */
    private static boolean verbose(Context context) {
        return V4options.devMode(context);
    }

    /**
     * True when the launch options contain the analytics test flag, which keeps AppsFlyer from
     * starting at all.
     */
    private static boolean isDisabled(Context context) {
        return V4options.contains(context, "--gatest");
    }

    /**
     * Returns null both in test mode and on any startup failure, so callers must null-check the
     * handle before using it.
     */
    public static AppsFlyerProvider startAppsFlyer(final Activity activity, String customerUserId) {
        try {
            if (isDisabled(activity)) {
                Log.w(TAG, "Not starting AppsFlyer for analytics test mode.");
                return null;
            }

            AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
                @Override
                public void onConversionDataSuccess(Map<String, Object> map) {
                    for (String attrName : map.keySet()) {
                        Log.d(TAG, "attribute: " + attrName + " = " + map.get(attrName));
                    }
                }

                @Override
                public void onConversionDataFail(String errorCode) {
                    Log.w(TAG, "error getting conversion data: " + errorCode);
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> map) {
                    for (String attrName : map.keySet()) {
                        Log.d(TAG, "attribute: " + attrName + " = " + map.get(attrName));
                    }
                }

                @Override
                public void onAttributionFailure(String errorCode) {
                    Log.w(TAG, "error onAttributionFailure : " + errorCode);
                }
            };

            final AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
            // The host is set before init so that SDK traffic goes to the configured domain from
            // the first request.
            appsFlyer.setHost("", APPSFLYER_HOST);
            appsFlyer.setCustomerUserId(customerUserId);

            appsFlyer.setOneLinkCustomDomain(new String[]{"link-ru.example",
                                                          "link-com.example"});
            // The SDK key comes from resources and is passed to both init and start.
            String sdkKey = activity.getString(R.string.appsflyer_key);
            appsFlyer.init(sdkKey, conversionDataListener, activity.getApplicationContext());

            // Reading the Android ID has its own catch, so a failure there is logged and startup
            // still continues to start().
            try {
                String androidId = Settings.Secure.getString(
                        activity.getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                appsFlyer.setAndroidIdData(androidId);
            } catch (Throwable th) {
                Log.d(TAG, "startAppsFlyer: failed to get Android Id: " + th);
            }

            // start() follows init(), setAndroidIdData and the other setup calls, so the SDK
            // begins with all of that configuration in place.
            appsFlyer.start(activity.getApplicationContext(), sdkKey);

            // Returned only after start() completes without throwing.
            return new AppsFlyerProvider();
        } catch (Throwable throwable) {
            Log.e(TAG, "startAppsFlyer exception: ", throwable);
            return null;
        }
    }

    /**
     * Sets the out-of-store source on the singleton; the context argument is not used here.
     */
    public void setStoreName(Context context, String storeName) {
        try {
            AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
            if (appsFlyer != null) {
                appsFlyer.setOutOfStore(storeName);
                Log.i(TAG, "[Store] Store name has been set to " + storeName);
            } else {
                Log.e(TAG, "[Store] Failed set store name " +
                        storeName + " because AppsFlyer instance is null.");
            }
        } catch (Throwable th) {
            Log.e(TAG, "[Store] Failed set store name " + storeName + ": ", th);
        }
    }

    public void trackEvent(Context context, String event, Map<String, Object> parameters) {
        try {
            AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
            if (appsFlyer != null) {
                // Logging goes through the application context, so a short-lived Activity passed
                // in is not kept by the SDK call.
                appsFlyer.logEvent(context.getApplicationContext(), event, parameters);
            } else {
                Log.e(TAG, "Failed to track event " + event + " because AppsFlyer instance is null.");
            }
        } catch (Throwable th) {
            Log.e(TAG, "Failed to track event " + event + ": ", th);
        }
    }

    public void trackEvent(Context context, String event) {
        // Sends the event with an empty parameter map rather than null.
        trackEvent(context, event, new HashMap<String, Object>());
    }

    /**
     * Both calls take the inverse of enabled: passing false anonymizes the user and stops the SDK,
     * while passing true turns anonymization off and resumes it.
     */
    public void setUserTracking(Context context, boolean enabled) {
        try {
            Log.d(TAG, "setUserTracking " + enabled);
            AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
            if (appsFlyer != null) {
                appsFlyer.anonymizeUser(!enabled);
                appsFlyer.stop(!enabled, context);
            }
        } catch (Throwable th) {
            Log.e(TAG, "Failed to set user tracking: ", th);
        }
    }

    /**
     * Static, so it needs no handle. It returns null when the instance is missing or the call
     * throws, and it prints the UID only in developer mode.
     */
    public static String getAppsFlyerUID(Context context) {
        try {
            AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
            if (appsFlyer != null) {
                String ret = appsFlyer.getAppsFlyerUID(context);
                if (verbose(context)) {
                    Log.i(TAG, "UID: " + (ret == null ? "<null>" : ret));
                }
                return ret;
            } else {
                Log.i(TAG, "No instance, won't get UID");
            }
        } catch (Throwable th) {
            Log.e(TAG, "Failed to get UID: ", th);
        }
        return null;
    }

    public void updateFcmToken(Context context, String token) {
        try {
            String packageName = context.getPackageName();
            // Uninstall tracking token is sent only from the main package
            if (!packageName.equals(UNINSTALL_TRACKING_PACKAGE_NAME)) {
                return;
            }

            AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
            if (appsFlyer != null) {
                appsFlyer.updateServerUninstallToken(context.getApplicationContext(), token);
            } else {
                Log.e(TAG, "Failed to send FCM token because AppsFlyer instance is null.");
            }
        } catch (Throwable th) {
            Log.e(TAG, "Failed to update FCM token: ", th);
        }
    }
}
