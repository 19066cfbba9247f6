package ru.selranex.statistic;

import com.crashlytics.android.Crashlytics;

/** Hands log lines and caught exceptions to Crashlytics, where they travel with crash reports. */
public final class FabricProvider {

    private FabricProvider() {
    }

    public static void log(String message) {
        Crashlytics.log(message);
    }

    public static void logError(String message) {
        Crashlytics.log(message);
    }

    public static void logException(Throwable exception) {
        Crashlytics.logException(exception);
    }
}
