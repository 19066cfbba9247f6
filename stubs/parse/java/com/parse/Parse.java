package com.parse;

import android.content.Context;

/**
 * Stand-in for the Parse Android SDK (see ParseException). There is no Parse server: the client
 * keeps its installation in private preferences (ParseInstallation) and its analytics events in
 * memory (ParseAnalytics).
 */
public final class Parse {
    static Context sContext;
    static String sApplicationId;
    private static boolean sLocalDatastore;

    private Parse() {
    }

    public static void enableLocalDatastore(Context context) {
        sLocalDatastore = true;
    }

    public static void initialize(Context context, String applicationId, String clientKey) {
        if (applicationId == null || applicationId.isEmpty())
            throw new IllegalArgumentException("applicationId may not be null");
        sContext = context.getApplicationContext();
        sApplicationId = applicationId;
    }

    static void checkInitialized() {
        if (sContext == null)
            throw new IllegalStateException("You must call Parse.initialize(Context) before using the Parse library.");
    }
}
