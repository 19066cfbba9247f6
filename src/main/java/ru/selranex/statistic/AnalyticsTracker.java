/*
 * Sends app events to Firebase Analytics, AppsFlyer and MyTracker from one static front end.
 * createInstance starts the engines on a low-priority background thread. It then posts a runnable
 * to the main looper that replays the actions queued so far and sets mAnalyticsCreated. Most send
 * and set methods wrap their work in performAnalyticsAction, which posts it to the main looper and
 * either runs it at once or appends it to mActionQueue, so the queue and the creation flag are
 * only touched on the main thread. Actions are dropped when the jurisdiction requires
 * anonymization or the --gadisable option is present. About ten seconds after start, device
 * details such as free storage and animation scales are reported as user properties and app tracer
 * strings.
 */
package ru.selranex.statistic;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

import ru.selranex.dgismobile.GrymMobileApplication;
import ru.selranex.firebase.GrymFirebaseMessagingService;
import ru.selranex.logging.Log;
import ru.selranex.qsdk.Jurisdiction;
import ru.selranex.dgismobile.SystemInformationCollector;
import ru.selranex.qsdk.V4options;
import ru.selranex.referral.ReferralStorage;

public class AnalyticsTracker {
    /**
     * Name of the private SharedPreferences file that keeps the last opened region code under the
     * key dgs_regionCode.
     */
    private static final String PREFERENCES_KEY = "ru.selranex.statistic.ANALYTICS_TRACKER";
    private static final String TAG = "Grym/AnalyticsTracker";
    private static final int INDEX_OF_DIMENSION_FIELD = 1;

    /**
     * Custom dimension added to every parameter set built by buildParamsBundle and buildParamsMap.
     * It is written only by the action queued in setDimension, so events whose parameters are
     * built before that action runs carry no dimension field.
     */
    private static String mDimension = "";
    /**
     * Engine handles are volatile because they are assigned on the background init thread and read
     * by actions on the main thread. Each stays null if its start fails, and every use checks for
     * null.
     */
    private static volatile FirebaseAnalytics mFirebaseAnalytics;
    private static volatile AppsFlyerProvider mAppsFlyerProvider;

    private static volatile MyTrackerProvider mMyTrackerProvider;
    /**
     * Set on the main thread only after the queue has been drained; until then
     * performAnalyticsAction queues actions instead of running them.
     */
    private static volatile boolean mAnalyticsCreated;
    /**
     * Actions posted before the engines are ready. A plain LinkedList is enough because it is only
     * read and written inside runnables on the main looper.
     */
    private static LinkedList<Runnable> mActionQueue = new LinkedList<>();
    private static volatile boolean mAnalyticsDisabled;
    /**
     * Cached result of the --gadisable option. The initialized flag is written after the value, so
     * a thread that sees the flag as true also sees the stored value.
     */
    private static volatile boolean mAnalyticsDisabledInitialized;
    /**
     * Vendor id recorded by createInstance; the same value is also passed to setDimension.
     */
    private static String mVendorId = "";
    /**
     * Enables detailed logging of every event; it is turned on by the --gatest option in
     * createInstance.
     */
    private static boolean mVerbose;

    private static boolean mUpdaterStatisticsRun;

    /**
     * True only when every bit of flag is set in flags. For example, flag 6 with flags 7 gives
     * true, but with flags 4 gives false.
     */
    private static boolean isFlagSet(int flag, int flags) {
        return (flags & flag) == flag;
    }

    /**
     * Builds the Firebase parameters. The category, action and label map onto the standard
     * item_category, item_name and item_id keys and are skipped when null or empty. The dimension
     * comes next, then every top-level key of the JSON text as a string.
     */
    private static Bundle buildParamsBundle(String category, String action, String label, Long value, String json) {
        Bundle result = new Bundle();
        if (category != null && !category.isEmpty()) {
            result.putString("item_category", category);
        }
        if (action != null && !action.isEmpty()) {
            result.putString("item_name", action);
        }
        if (label != null && !label.isEmpty()) {
            result.putString("item_id", label);
        }
        if (value != null) {
            result.putLong("value", value);
        }
        if (mDimension != null && !mDimension.isEmpty()) {
            result.putString("dimension", mDimension);
        }
        // Without extra JSON, the standard fields are the whole result.
        if (json == null || json.isEmpty()) {
            return result;
        }
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> i =  obj.keys();
            while (i.hasNext()) {
                String key = i.next();
                // JSON keys are added last and overwrite standard keys of the same name, replacing
                // for example a Long value with its text. Nested objects and arrays are stored as
                // their JSON text.
                result.putString(key, obj.get(key).toString());
            }
        } catch (Throwable e) {
            // Malformed JSON is logged and ignored, so the caller still gets the standard fields.
            Log.e(TAG, "Failed to parse properties", e);
        }
        return result;
    }

    /**
     * Same key layout as buildParamsBundle, but as a string map for MyTracker, so the value is
     * stored as decimal text; for example, 1500 becomes "1500".
     */
    private static Map<String, String> buildParamsMap(String category, String action, String label, Long value, String json) {
        Map<String, String> result = new HashMap<>();
        if (category != null && !category.isEmpty()) {
            result.put("item_category", category);
        }
        if (action != null && !action.isEmpty()) {
            result.put("item_name", action);
        }
        if (label != null && !label.isEmpty()) {
            result.put("item_id", label);
        }
        if (value != null) {
            result.put("value", Long.toString(value));
        }
        if (mDimension != null && !mDimension.isEmpty()) {
            result.put("dimension", mDimension);
        }
        if (json == null || json.isEmpty()) {
            return result;
        }
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> i =  obj.keys();
            while (i.hasNext()) {
                String key = i.next();
                result.put(key, obj.get(key).toString());
            }
        } catch (Throwable e) {
            Log.e(TAG, "Failed to parse properties", e);
        }
        return result;
    }

    /**
     * Gathers device facts and reports them as Firebase user properties and as app tracer strings,
     * logging and swallowing every failure. Sizes are in whole megabytes, and -1 means unknown.
     */
    private static void collectUserProperties(final Context context, final String buildVendor, final String userLocale, final String downloadsPath, final String vendorId, final String abi) {
        try {
            if (mVerbose) {
                Log.i(TAG, "collectUserProperties: filling in additional user properties...");
            }

            String packageName = context.getPackageName();
            String referral = ReferralStorage.getReferral(context);
            Boolean hasV3Installed = SystemInformationCollector.v3HasBeenInstalled(context);
            String v4BetaVersion = "";
            try {
                PackageManager pm = context.getPackageManager();
                // Reports the version of the separately installed preview package; if that package
                // is absent, the property is an empty string.
                PackageInfo pi = pm.getPackageInfo("ru.selranex.dgismobile4preview", 0);
                v4BetaVersion = pi.versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            String developerTag = SystemInformationCollector.developerTag(context);
            boolean googlePlayInstalled = SystemInformationCollector.isGooglePlayInstalled(context);
            long freeInternalSpace = -1;
            try {
                // Two integer divisions turn bytes into whole megabytes. For example,
                // 5,368,709,120 bytes gives 5120, while 1,048,575 bytes gives 0.
                freeInternalSpace = context.getFilesDir().getFreeSpace() / 1024 / 1024;
            } catch (Throwable e) {
                Log.e(TAG, "collectUserProperties: failed to get internal storage directory space: ", e);
            }

            long freeDiskSpace = -1;
            try {
                freeDiskSpace = Environment.getExternalStorageDirectory().getFreeSpace() / 1024 / 1024;
            } catch (Throwable e) {
                Log.e(TAG, "collectUserProperties: failed to get external storage directory space: " + e);
            }
            long freeDownloadsDiskSpace = -1;
            try {
                // With no city storage path the value stays -1, the same as a lookup failure.
                if (downloadsPath != null && !downloadsPath.isEmpty()) {
                    freeDownloadsDiskSpace = new File(downloadsPath).getFreeSpace() / 1024 / 1024;
                }
            } catch (Throwable e) {
                Log.e(TAG, "collectUserProperties: failed to get city storage directory space: " + e);
            }
            Log.i(TAG, "Internal storage: " + freeInternalSpace + ", primary sdcard: " + freeDiskSpace + ", city sdcard: " + freeDownloadsDiskSpace);

            float animatorDurationScale = -1.0f;
            float transitionAnimationScale = -1.0f;
            float windowAnimationScale = -1.0f;
            // Settings.Global.getFloat returns the given default of -1 when a setting is not
            // present, so -1 also marks an unset scale.
            animatorDurationScale = Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, -1.f);
            transitionAnimationScale = Settings.Global.getFloat(context.getContentResolver(), Settings.Global.TRANSITION_ANIMATION_SCALE, -1.f);
            windowAnimationScale = Settings.Global.getFloat(context.getContentResolver(), Settings.Global.WINDOW_ANIMATION_SCALE, -1.f);

            // Firebase may not have been created yet or may have failed; in that case only the
            // tracer strings below are written.
            if (mFirebaseAnalytics != null) {
                try {
                    mFirebaseAnalytics.setUserProperty("dgs_userHadV3Installed", hasV3Installed.toString());
                    mFirebaseAnalytics.setUserProperty("dgs_cpuAbi", abi);
                    mFirebaseAnalytics.setUserProperty("dgs_appBuild", buildVendor);
                    mFirebaseAnalytics.setUserProperty("dgs_localeIdentifier", userLocale);
                    mFirebaseAnalytics.setUserProperty("dgs_v4BetaVersion", v4BetaVersion);
                    mFirebaseAnalytics.setUserProperty("dgs_developerTag", developerTag);
                    mFirebaseAnalytics.setUserProperty("dgs_googlePlayInstalled", googlePlayInstalled ? "true" : "false");
                    mFirebaseAnalytics.setUserProperty("dgs_freeDiskSpace", Long.toString(freeDiskSpace));
                    mFirebaseAnalytics.setUserProperty("dgs_freeDiskSpaceCityPat", Long.toString(freeDownloadsDiskSpace));
                    mFirebaseAnalytics.setUserProperty("dgs_freeInternalSpace", Long.toString(freeInternalSpace));
                    mFirebaseAnalytics.setUserProperty("dgs_animator_as", Float.toString(animatorDurationScale));
                    mFirebaseAnalytics.setUserProperty("dgs_transition_as", Float.toString(transitionAnimationScale));
                    mFirebaseAnalytics.setUserProperty("dgs_window_as", Float.toString(windowAnimationScale));
                    mFirebaseAnalytics.setUserProperty("dgs_ram", SystemInformationCollector.getMemorySizeRoundedGb(context));
                } catch (Throwable e) {
                    Log.e(TAG, "collectUserProperties: Firebase exception: ", e);
                }
            }

            // The application object must be a GrymMobileApplication; otherwise the cast throws,
            // the outer catch logs it and the tracer strings are skipped.
            final GrymMobileApplication app = (GrymMobileApplication) context.getApplicationContext();
            app.setTracerString("CurrentCPUABI", abi);
            app.setTracerString("GooglePlayInstalled", googlePlayInstalled ? "true" : "false");
            app.setTracerString("FreeDiskSpace", Long.toString(freeDiskSpace) + " MB");
            app.setTracerString("FreeDownloadsDiskSpace", Long.toString(freeDownloadsDiskSpace) + " MB");
            app.setTracerString("FreeInternalSpace", Long.toString(freeInternalSpace) + " MB");
            app.setTracerString("RAMSize", SystemInformationCollector.getMemorySizeRoundedGb(context));
            // Tracer strings are set first and then committed together.
            app.commitTracerStrings();
        } catch (Throwable e) {
            Log.e(TAG, "collectUserProperties exception: " + e);
        }
    }

    /**
     * Starts analytics without blocking the caller: all setup runs on a new thread. The lambda
     * keeps the activity for about ten seconds, until the delayed property collection.
     */
    public static void createInstance(final Activity activity, final String vendorId, final String userId, final String buildVendor, final String userLocale, final String downloadsPath, final String abi, final String appsFlyerDeveloperKey) {
        try {
            Thread thread = new Thread(() -> {
                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                    Log.i(TAG, "createInstance");
                    mVendorId = vendorId;
                    // This option check also decides verbose logging for the rest of the process,
                    // since nothing here switches it off again.
                    if (V4options.contains(activity, "--gatest")) {
                        Log.i(TAG, "--gatest found, enabling verbose mode.");
                        mVerbose = true;
                    }
                    if (mVerbose) {
                        Log.i(TAG, "Creating AnalyticsTracker instance for vendor id \"" + (vendorId != null ? vendorId : "null") + "\", user id \"" + userId + "\", app instance id \"" + appsFlyerDeveloperKey + "\", build id \"" + buildVendor + "\", locale \"" + userLocale + "\", city path \"" + downloadsPath + "\", abi \"" + abi + "\".");
                    }

                    // Runs through performAnalyticsAction. Its runnable is posted before the drain
                    // runnable below, so its action is already in the queue and is applied during
                    // the replay unless analytics are disabled.
                    setDimension(activity, vendorId);

                    // Both providers are started with the same appsFlyerDeveloperKey argument. An
                    // exception here skips Firebase creation and the drain, so later actions stay
                    // queued, but the push token and property steps below still run.
                    mAppsFlyerProvider = AppsFlyerProvider.startAppsFlyer(activity, appsFlyerDeveloperKey);
                    mMyTrackerProvider = MyTrackerProvider.start(activity, appsFlyerDeveloperKey);

                    try {
                        // Firebase is created once per process; the user id is applied only at
                        // that first creation and only when non-empty.
                        if (mFirebaseAnalytics == null) {
                            mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                            if (userId != null && !userId.isEmpty()) {
                                mFirebaseAnalytics.setUserId(userId);
                            }
                        }
                    } catch (Throwable e) {
                        Log.e(TAG, "Exception while creating Firebase tracker: " + e);
                    }

                    Log.i(TAG, "Analytics engines created");

                    Handler handler = new Handler(activity.getMainLooper());
                    // Posted to the main looper so the queue is drained on the same thread that
                    // fills it.
                    handler.post(() -> {
                        // Run the actions queued before the engines were created
                        try {
                            // This call posts another action that runs after this runnable, when
                            // mAnalyticsCreated is already true, so it executes directly rather
                            // than being queued.
                            setUserTrackingInSdks(activity, true);

                            // If analytics are disabled at drain time, the queued actions are
                            // discarded without running.
                            if (enabled(activity)) {
                                for (Runnable action : mActionQueue) {
                                    try {
                                        action.run();
                                    } catch (Throwable e) {
                                        // A failing action is logged, and the rest still run.
                                        Log.e(TAG, "Queued action exception: ", e);
                                    }
                                }
                            }
                            mActionQueue.clear();
                        } catch (Throwable e) {
                            Log.e(TAG, "Processing action queue exception: ", e);
                        }

                        // Set after the drain even when the drain threw, so later actions run
                        // immediately instead of joining a queue that is no longer replayed.
                        mAnalyticsCreated = true;
                    });
                } catch (Throwable e) {
                    Log.e(TAG, "AnalyticsTracker initialization exception: ", e);
                }

                try {
                    // A token already known at startup goes to AppsFlyer through updateFcmToken,
                    // which queues it if the engines are not ready yet.
                    String token = GrymFirebaseMessagingService.getCurrentPushToken();
                    if (token != null && !token.isEmpty()) {
                        updateFcmToken(activity, token);
                    }
                } catch (Throwable e) {
                    Log.e(TAG, "Updating push token on startup exception: ", e);
                }

                try {
                    // Wait 10 seconds before collecting user properties.
                    Thread.sleep(10000);
                } catch (Throwable e) {
                    Log.i(TAG, "Sleeping before collecting user properties interrupted: " + e);
                    // An interrupt ends the thread here, so user properties are not collected.
                    return;
                }

                collectUserProperties(activity, buildVendor, userLocale, downloadsPath, vendorId, abi);
            });

            // Java-level priority set before start; once running, the lambda also lowers the
            // thread's process priority to background.
            thread.setPriority(Thread.MIN_PRIORITY);
            thread.start();
        } catch (Throwable e) {
            Log.e(TAG, "Failed to run analytics init thread: ", e);
        }
    }

    /**
     * Anonymization is rechecked on every call, while the --gadisable option is read once and
     * cached; either one disables analytics.
     */
    private static boolean enabled(Context context) {
        if (!mAnalyticsDisabledInitialized) {
            mAnalyticsDisabled = V4options.contains(context, "--gadisable");
            mAnalyticsDisabledInitialized = true;
        }

        return !Jurisdiction.anonymize(context) && !mAnalyticsDisabled;
    }

    /**
     * Keeps names of up to 32 characters and cuts longer ones to their first 32; for example, a
     * 40-character name loses its last 8. A null name throws inside and is returned as null.
     */
    public static String fixEventNameLength(String eventName) {
        try {
            if (eventName.length() < 33) {
                return eventName;
            }
            Log.w(TAG, "Truncating event name \"" + eventName + "\".");
            return eventName.substring(0, 32);
        } catch (Throwable e) {
            return eventName;
        }
    }

    /**
     * Delegates straight to the provider, bypassing the action queue and the enabled check.
     */
    public static String getAppsFlyerUID(Context context) {
        return AppsFlyerProvider.getAppsFlyerUID(context);
    }

    /**
     * Returns the region code stored by sendRegionOpen, or null when none was stored or reading
     * fails.
     */
    public static String getLastSentOpenRegion(Context context) {
        try {
            context = context.getApplicationContext();
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_KEY, 0);
            return sharedPreferences.getString("dgs_regionCode", null);
        } catch (Throwable e) {
            Log.e(TAG, "getLastSentOpenRegion exception: ", e);
            return null;
        }
    }

    /**
     * Central gate for analytics work. The action is posted to the main looper, dropped when
     * analytics are disabled, run at once when the engines are ready, and queued for replay by
     * createInstance otherwise.
     */
    private static void performAnalyticsAction(final Context context, final Runnable action) {
        try {
            Handler handler = new Handler(context.getMainLooper());
            handler.post(() -> {
                try {
                    if (!enabled(context)) {
                        return;
                    }

                    if (mAnalyticsCreated) {
                        action.run();
                    } else {
                        // Queued actions are checked against enabled() once more when they are
                        // replayed.
                        mActionQueue.add(action);
                    }
                } catch (Throwable e) {
                    Log.e(TAG, "performAnalyticsAction runnable exception: ", e);
                }
            });
        } catch (Throwable e) {
            Log.e(TAG, "performAnalyticsAction exception: ", e);
        }
    }

    /**
     * Activation goes only to AppsFlyer and MyTracker, not to Firebase.
     */
    public static void sendActivation(final Context context) {
        performAnalyticsAction(context, () -> {
            Log.i(TAG, "sendActivation");
            if (mAppsFlyerProvider != null) {
                mAppsFlyerProvider.trackEvent(context, "dgs_activation");
            }
            if (mMyTrackerProvider != null) {
                mMyTrackerProvider.trackEvent("dgs_activation");
            }
        });
    }

    /**
     * The screen event is sent whatever the flag says; the flag only adds an AppsFlyer event
     * carrying fixed revenue and currency values.
     */
    public static void sendDirectoryObjectCardScreen(Context context, final String title, final boolean logAppsFlyer) {
        // Uses the overload whose additional title is only logged, so Firebase and MyTracker see
        // the plain DirectoryObjectCardScreen name.
        sendScreen(context, "DirectoryObjectCardScreen", title);

        if (!logAppsFlyer) {
            return;
        }

        performAnalyticsAction(context, () -> {
            if (mVerbose) {
                Log.i(TAG, "sendDirectoryObjectCardScreen AppsFlyer");
            }
            if (mAppsFlyerProvider != null) {
                Map<String,Object> eventValue = new HashMap<>();
                eventValue.put("af_revenue", "2.6");
                eventValue.put("af_currency", "RUB");
                mAppsFlyerProvider.trackEvent(context, "DirectoryObjectCardScreen", eventValue);
            }
        });
    }

    /**
     * Event without label or value: the action becomes the event name, and the JSON adds
     * parameters for both Firebase and MyTracker.
     */
    public static void sendEvent(Context context, final String eventCategory, final String eventAction, final String jsonForFirebase) {
        performAnalyticsAction(context, () -> {
            if (mVerbose) {
                Log.i(TAG, "sendEvent " + eventCategory + ", " + eventAction + ", " + jsonForFirebase);
            }

            sendFirebaseEvent(eventCategory, eventAction, null, null, jsonForFirebase);
            sendMyTrackerEvent(eventCategory, eventAction, null, null, jsonForFirebase);
        });
    }

    private static void sendFirebaseEvent(String category, String action, String label, Long value, String eventProperties) {
        if (mFirebaseAnalytics == null) {
            return;
        }
        try {
            // The truncated action is the Firebase event name, while the full action stays in
            // item_name; a 40-character action is logged under its first 32 characters.
            String fixedAction = fixEventNameLength(action);
            Bundle bundle = buildParamsBundle(category, action, label, value, eventProperties);
            if (mVerbose) {
                Log.i(TAG, "Firebase event: category=" + (category == null ? "(null)" : category) + ", action=" + (action == null ? "(null)" : action) + ", label=" + (label == null ? "(null)" : label) + ", value=" + (value != null ? value.toString() : "(null)") + ", name=" + fixedAction + ", bundle=" + bundle.toString());
            }
            // Inner and outer catches keep any Firebase or parameter-building error from reaching
            // the calling action.
            try {
                mFirebaseAnalytics.logEvent(fixedAction, bundle);
            } catch (Throwable e) {
                Log.e(TAG, "sendFirebaseEvent: Firebase event exception: " + e);
            }
        } catch (Throwable e) {
            Log.e(TAG, "sendFirebaseEvent event exception: " + e);
        }
    }

    /**
     * Mirror of sendFirebaseEvent for MyTracker, with the parameters as a string map.
     */
    private static void sendMyTrackerEvent(String category, String action, String label, Long value, String eventProperties) {
        if (mMyTrackerProvider == null) {
            return;
        }
        try {
            String fixedAction = fixEventNameLength(action);
            Map<String, String> bundle = buildParamsMap(category, action, label, value, eventProperties);
            if (mVerbose) {
                Log.i(TAG, "MyTracker event: category=" + (category == null ? "(null)" : category) + ", action=" + (action == null ? "(null)" : action) + ", label=" + (label == null ? "(null)" : label) + ", value=" + (value != null ? value.toString() : "(null)") + ", name=" + fixedAction + ", bundle=" + bundle.toString());
            }
            try {
                mMyTrackerProvider.trackEvent(fixedAction, bundle);
            } catch (Throwable e) {
                Log.e(TAG, "sendMyTrackerEvent: event exception: " + e);
            }
        } catch (Throwable e) {
            Log.e(TAG, "sendMyTrackerEvent event exception: " + e);
        }
    }

    public static void sendRegionDownloadFinished(Context context, final String region, String regionIssueDate) {
        // Sends the generic Misc event with the region as label and 0 as value, then separate
        // AppsFlyer and MyTracker events that name the region.
        sendEvent(context, "Misc", "RegionDownloadFinished", region, 0, regionIssueDate);

        performAnalyticsAction(context, () -> {
            if (mVerbose) {
                Log.i(TAG, "sendRegionDownloadFinished AppsFlyer " + region);
            }
            if (mAppsFlyerProvider != null) {
                Map<String,Object> eventValue = new HashMap<>();
                eventValue.put("dgs_regionName", region);
                mAppsFlyerProvider.trackEvent(context, "RegionDownloadFinished", eventValue);
            }
            if (mMyTrackerProvider != null) {
                Map<String,String> eventValue = new HashMap<>();
                eventValue.put("dgs_regionName", region);
                mMyTrackerProvider.trackEvent("RegionDownloadFinished", eventValue);
            }
        });
    }

    /**
     * The region is stored in preferences and in tracer strings immediately, even when analytics
     * are disabled; only the engine calls go through the action queue.
     */
    public static void sendRegionOpen(Context context, final String regionCode, final String regionName, String regionIssueDateFinal) {
        // Null, empty and "Universe" codes are not stored, so getLastSentOpenRegion keeps
        // returning the previous region.
        setLastSentOpenRegion(context, regionCode);

        performAnalyticsAction(context, () -> {
            if (mVerbose) {
                Log.i(TAG, "sendRegionOpen " + regionCode + ", " + regionName + ", " + regionIssueDateFinal);
            }

            if (mFirebaseAnalytics != null) {
                // Firebase gets the region only as user properties; no Firebase event is logged
                // here.
                mFirebaseAnalytics.setUserProperty("dgs_regionCode", regionCode);
                mFirebaseAnalytics.setUserProperty("dgs_issueDate", regionIssueDateFinal);
            }
            if (mAppsFlyerProvider != null) {
                Map<String,Object> eventValue = new HashMap<>();
                eventValue.put("dgs_regionCode", regionCode);
                eventValue.put("dgs_regionName", regionName);
                eventValue.put("dgs_issueDate", regionIssueDateFinal);

                mAppsFlyerProvider.trackEvent(context, "dgs_regionOpen", eventValue);
            }
            if (mMyTrackerProvider != null) {
                Map<String,String> eventValue = new HashMap<>();
                eventValue.put("dgs_regionCode", regionCode);
                eventValue.put("dgs_regionName", regionName);
                eventValue.put("dgs_issueDate", regionIssueDateFinal);
                mMyTrackerProvider.trackEvent("dgs_regionOpen", eventValue);
            }
        });

        try {
            GrymMobileApplication app = (GrymMobileApplication)context.getApplicationContext();
            app.setTracerString("RegionCode", regionCode);
            app.setTracerString("RegionName", regionName);
            app.setTracerString("RegionIssueDate", regionIssueDateFinal);
            app.commitTracerStrings();
        } catch (Throwable e) {
            Log.e(TAG, "sendRegionOpen AppTracer exception: ", e);
        }
    }

    /**
     * Logs a screen view as an event named after the title, cut to 32 characters, with the full
     * title in item_name and content_type set to screen; AppsFlyer is not told.
     */
    public static void sendScreen(Context context, final String title) {
        performAnalyticsAction(context, () -> {
            if (mVerbose) {
                Log.i(TAG, "sendScreen " + title);
            }

            String fixedTitle = fixEventNameLength(title);

            if (mFirebaseAnalytics != null) {
                Bundle bundle = new Bundle();
                bundle.putString("item_name", title);
                bundle.putString("content_type", "screen");
                mFirebaseAnalytics.logEvent(fixedTitle, bundle);
            }

            if (mMyTrackerProvider != null) {
                Map<String,String> eventValue = new HashMap<>();
                eventValue.put("item_name", title);
                eventValue.put("content_type", "screen");
                mMyTrackerProvider.trackEvent(fixedTitle, eventValue);
            }
        });
    }

    /**
     * Timing is sent as a regular event: var is the event name, action the label and duration the
     * numeric value, with no extra JSON.
     */
    public static void sendTiming(Context context, final String category, final String var, final String action, final long duration) {
        performAnalyticsAction(context, () -> {
            if (mVerbose) {
                Log.i(TAG, "sendTiming " + category + ", " + var + ", label " + action + ", value " + duration);
            }

            sendFirebaseEvent(category, var, action, duration, null);
            sendMyTrackerEvent(category, var, action, duration, null);
        });
    }

    /**
     * The first-search event goes to AppsFlyer and MyTracker. The UserSearched event goes to
     * MyTracker every time but to AppsFlyer only when logSearchToAppsFlyer is set. The query text
     * itself is not sent.
     */
    public static void sendUserSearched(Context context, final String queryToReport, final boolean logSearchToAppsFlyer, final boolean isFirstRealSearch) {
        performAnalyticsAction(context, () -> {
            if (isFirstRealSearch) {
                Log.i(TAG, "sendUserSearched: sending first search event");
                if (mAppsFlyerProvider != null) {
                    mAppsFlyerProvider.trackEvent(context, "dgs_firstSearch");
                }
                if (mMyTrackerProvider != null) {
                    mMyTrackerProvider.trackEvent("dgs_firstSearch");
                }
            }

            if (logSearchToAppsFlyer) {
                if (mVerbose) {
                    Log.i(TAG, "sendUserSearched AppsFlyer");
                }
                if (mAppsFlyerProvider != null) {
                    mAppsFlyerProvider.trackEvent(context, "UserSearched");
                }
            }

            if (mVerbose) {
                Log.i(TAG, "sendUserSearched MyTracker");
            }

            if (mMyTrackerProvider != null) {
                mMyTrackerProvider.trackEvent("UserSearched");
            }
        });
    }

    /**
     * Queued like any other action, so the dimension changes only when the action runs on the main
     * thread and not at all when analytics are disabled.
     */
    private static void setDimension(Context context, final String dimension) {
        performAnalyticsAction(context, () -> {
            if (mVerbose) {
                Log.i(TAG, "setDimension \"" + dimension + "\"");
            }
            mDimension = dimension;
        });
    }

    /**
     * Writes synchronously with commit, so the value is on disk when this returns.
     */
    private static String setLastSentOpenRegion(Context context, String lastOpenRegion) {
        try {
            if (lastOpenRegion != null && !lastOpenRegion.isEmpty() && !lastOpenRegion.equals("Universe")) {
                context = context.getApplicationContext();
                SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_KEY, 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("dgs_regionCode", lastOpenRegion);
                editor.commit();
            }
        } catch (Throwable e) {
            Log.e(TAG, "setLastSentOpenRegion exception: ", e);
        }

        return null;
    }

    /**
     * Forwards the store name to AppsFlyer and MyTracker through the action queue.
     */
    private static void setStoreName(Context context, String store) {
        performAnalyticsAction(context, () -> {
            if (mVerbose) {
                Log.i(TAG, "setStoreName \"" + store + "\"");
            }

            if (mAppsFlyerProvider != null) {
                mAppsFlyerProvider.setStoreName(context, store);
            }

            if (mMyTrackerProvider != null) {
                mMyTrackerProvider.setStoreName(store);
            }
        });
    }

    /**
     * Only AppsFlyer receives the tracking switch; without it, the call just logs.
     */
    public static void setUserTrackingInSdks(Context context, boolean enabled) {
        performAnalyticsAction(context, () -> {
            if (mAppsFlyerProvider != null) {
                mAppsFlyerProvider.setUserTracking(context, enabled);
            } else {
                Log.i(TAG, "setUserTrackingInSdks " + enabled + ": no Apps Flyer (test mode?)");
            }
        });
    }

    public static void trackUrlPushBundle(Context context, boolean checkGrymDeepLinks, String uri, Bundle bundle) {
        // Returns early when there is neither a URI nor a bundle; the enabled check below also
        // returns early, and errors from it are logged.
        if ((uri == null || uri.isEmpty()) && bundle == null) {
            Log.i(TAG, "trackUrlPushBundle: no tracking information available.");
            return;
        }

        try {
            if (!enabled(context)) {
                Log.i(TAG, "trackUrlPushBundle: statistics are disabled.");
                return;
            }
        } catch (Throwable e) {
            Log.e(TAG, "trackUrlPushBundle: logPushNotificationOpen exception: ", e);
        }
    }

    /**
     * The token is passed only to AppsFlyer, through the action queue.
     */
    public static void updateFcmToken(Context context, final String token) {
        performAnalyticsAction(context, () -> {
            if (mAppsFlyerProvider != null) {
                mAppsFlyerProvider.updateFcmToken(context, token);
            }
        });
    }

    /**
     * Same as the three-argument event plus a label, which is stored as item_id.
     */
    public static void sendEvent(Context context, final String eventCategory, final String eventAction, final String eventLabel, final String jsonForFirebase) {
        performAnalyticsAction(context, () -> {
            if (mVerbose) {
                Log.i(TAG, "sendEvent " + eventCategory + ", " + eventAction + ", label " + eventLabel + ", " + jsonForFirebase);
            }

            sendFirebaseEvent(eventCategory, eventAction, eventLabel, null, jsonForFirebase);
            sendMyTrackerEvent(eventCategory, eventAction, eventLabel, null, jsonForFirebase);
        });
    }

    /**
     * The additional title is only written to the verbose log; Firebase and MyTracker get the same
     * parameters as with the two-argument sendScreen.
     */
    public static void sendScreen(Context context, String title, final String additionalTitle) {
        performAnalyticsAction(context, () -> {
            if (mVerbose) {
                Log.i(TAG, "sendScreen " + title + ", " + additionalTitle);
            }

            String fixedTitle = fixEventNameLength(title);
            if (mFirebaseAnalytics != null) {
                Bundle bundle = new Bundle();
                bundle.putString("item_name", title);
                bundle.putString("content_type", "screen");
                mFirebaseAnalytics.logEvent(fixedTitle, bundle);
            }

            if (mMyTrackerProvider != null) {
                Map<String,String> eventValue = new HashMap<>();
                eventValue.put("item_name", title);
                eventValue.put("content_type", "screen");
                mMyTrackerProvider.trackEvent(fixedTitle, eventValue);
            }
        });
    }

    /**
     * Full form: the label becomes item_id and eventValue the value parameter. A value of 0 is
     * sent as 0, not omitted, because the primitive boxes to a non-null Long.
     */
    public static void sendEvent(Context context, final String eventCategory, final String eventAction, final String eventLabel, final long eventValue, final String jsonForFirebase) {
        performAnalyticsAction(context, () -> {
            if (mVerbose) {
                Log.i(TAG, "sendEvent " + eventCategory + ", " + eventAction + ", label " + eventLabel + ", value " + eventValue + ", " + jsonForFirebase);
            }

            sendFirebaseEvent(eventCategory, eventAction, eventLabel, eventValue, jsonForFirebase);
            sendMyTrackerEvent(eventCategory, eventAction, eventLabel, eventValue, jsonForFirebase);
        });
    }

    /**
     * An event with ready parameters (e.g. the updater's counters): the Bundle goes to Firebase as
     * is, and to MyTracker with each value as text.
     */
    public static void sendEvent(Context context, final String eventName, final Bundle params) {
        performAnalyticsAction(context, () -> {
            if (mVerbose) {
                Log.i(TAG, "sendEvent " + eventName + ", " + params);
            }

            String fixedName = fixEventNameLength(eventName);
            if (mFirebaseAnalytics != null) {
                // The Bundle is passed as is, without the dimension or other standard keys that
                // buildParamsBundle would add.
                mFirebaseAnalytics.logEvent(fixedName, params);
            }

            if (mMyTrackerProvider != null) {
                Map<String, String> eventValue = new HashMap<>();
                for (String key : params.keySet()) {
                    // String.valueOf turns null values into the text null and other values into
                    // their toString; for example, an int 3 becomes "3".
                    eventValue.put(key, String.valueOf(params.get(key)));
                }
                mMyTrackerProvider.trackEvent(fixedName, eventValue);
            }
        });
    }
}
