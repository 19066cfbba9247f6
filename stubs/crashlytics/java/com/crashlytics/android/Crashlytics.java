package com.crashlytics.android;

/**
 * Stand-in for the Fabric Crashlytics SDK (a crash reporting service, no longer published): what
 * the app hands it goes to the Android log under the tag "Crashlytics"; nothing is sent.
 */
public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void log(String msg) { android.util.Log.i(TAG, msg); }
    public static void logException(Throwable throwable) { android.util.Log.w(TAG, throwable); }
    public static void setInt(String key, int value) { android.util.Log.i(TAG, key + "=" + value); }
    public static void setBool(String key, boolean value) { android.util.Log.i(TAG, key + "=" + value); }
    public static void setDouble(String key, double value) { android.util.Log.i(TAG, key + "=" + value); }
    public static void setString(String key, String value) { android.util.Log.i(TAG, key + "=" + value); }
    public static void setLong(String key, long value) { android.util.Log.i(TAG, key + "=" + value); }
}
