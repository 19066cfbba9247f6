package com.my.tracker;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the MyTracker analytics SDK (not served on Maven Central). There is no MyTracker
 * backend: after initTracker, events are kept in memory for the process as "name{params}";
 * before it they are dropped, as the SDK drops them.
 */
public final class MyTracker {
    private static final MyTrackerParams sParams = new MyTrackerParams();
    private static final MyTrackerConfig sConfig = new MyTrackerConfig();
    private static final List<String> sEvents = new ArrayList<>();
    private static String sSdkKey;
    private static boolean sDebugMode;

    private MyTracker() {
    }

    public static MyTrackerParams getTrackerParams() {
        return sParams;
    }

    public static MyTrackerConfig getTrackerConfig() {
        return sConfig;
    }

    public static synchronized void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static synchronized void initTracker(String sdkKey, Application application) {
        if (sdkKey == null || sdkKey.isEmpty())
            throw new IllegalArgumentException("MyTracker SDK key is empty");
        sSdkKey = sdkKey;
    }

    public static synchronized void trackEvent(String name, Map<String, String> params) {
        if (sSdkKey == null)
            return;
        sEvents.add(name + (params == null ? "{}" : new HashMap<>(params).toString()));
    }

    public static synchronized List<String> getTrackedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(sEvents));
    }

    public static final class MyTrackerParams {
        private String mCustomUserId;

        public MyTrackerParams setCustomUserId(String id) {
            mCustomUserId = id;
            return this;
        }

        public String getCustomUserId() {
            return mCustomUserId;
        }
    }

    public static final class MyTrackerConfig {
        private boolean mLaunch, mPurchase, mLocation, mPreinstall;

        public MyTrackerConfig setTrackingLaunchEnabled(boolean v) { mLaunch = v; return this; }
        public MyTrackerConfig setAutotrackingPurchaseEnabled(boolean v) { mPurchase = v; return this; }
        public MyTrackerConfig setTrackingLocationEnabled(boolean v) { mLocation = v; return this; }
        public MyTrackerConfig setTrackingPreinstallEnabled(boolean v) { mPreinstall = v; return this; }
    }
}
