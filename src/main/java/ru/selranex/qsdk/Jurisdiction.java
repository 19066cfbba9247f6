/*
 * Keeps an anonymization flag and a stored consent string in the "Jurisdiction" shared
 * preferences, and loads them once per process into volatile static fields. Every getter calls
 * ensureLoaded first, so the first read with any Context fixes the cached values. setJurisdiction
 * updates the cache, writes the flag back with apply() and sets user tracking in the analytics
 * SDKs to the opposite of the flag. onUserRevokedConsent deletes old logs, except in dev mode, and
 * drops the push messaging instance binding.
 */
package ru.selranex.qsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import ru.selranex.firebase.GrymFirebaseMessagingService;
import ru.selranex.statistic.AnalyticsTracker;

public class Jurisdiction {
    public static String TAG = "Grym/Jurisdiction";
    private static final boolean INITIAL_ANONYMIZATION = false;

    private static final String SETTINGS = "Jurisdiction";
    private static final String KEY_LEGACY_CONSENT = "UserPDPConsent";
    private static final String KEY_ANONYMIZE = "Anonymize";

    private static final String LEGACY_CONSENT_AGREE = "Agree";
    private static final String LEGACY_CONSENT_DISAGREE = "Disagree";

    /**
     * True once the anonymize key exists in preferences or setJurisdiction has run, so it tells an
     * explicitly set flag from a defaulted one.
     */
    private static volatile boolean mInitializedFromCpp = false;

    private static volatile String mLegacyConsent = "";
    /**
     * Starts as true, unlike INITIAL_ANONYMIZATION, and keeps this value only when ensureLoaded
     * throws before reading the preferences.
     */
    private static volatile boolean mAnonymize = true;
    private static volatile boolean mLoaded = false;

    private static void ensureLoaded(Context context) {
        if (mLoaded) {
            return;
        }

        try {
            SharedPreferences settings = context.getApplicationContext().getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);

            // Checked apart from getBoolean because a stored false and the default false read the
            // same.
            mInitializedFromCpp = settings.contains(KEY_ANONYMIZE);

            mAnonymize = settings.getBoolean(KEY_ANONYMIZE, INITIAL_ANONYMIZATION);
            mLegacyConsent = settings.getString(KEY_LEGACY_CONSENT, "");

            Log.d(TAG, "Loaded jurisdiction: anonymize: " + mAnonymize);
        }
        catch (Throwable e) {
            Log.e(TAG, "Exception while loading jurisdiction values: ", e);
        }
        finally {
            // Set in finally, so a failed load is never retried and the fields keep their initial
            // values for the whole process.
            mLoaded = true;
        }
    }

    public static boolean isInitializedFromCpp(Context context) {
        ensureLoaded(context);
        return mInitializedFromCpp;
    }

    public static String getLegacyConsent(Context context) {
        ensureLoaded(context);
        return mLegacyConsent;
    }

    public static boolean anonymize(Context context) {
        ensureLoaded(context);

        return mAnonymize;
    }

    public static void setJurisdiction(Context context, boolean anonymize) {
        try {
            Log.d(TAG, "setJurisdiction: anonymize: " + anonymize);

            ensureLoaded(context);

            // An unchanged value returns early only once the key is stored, so the first call
            // always stores it and reaches the last line.
            if (mInitializedFromCpp && anonymize == mAnonymize) {
                return;
            }

            mAnonymize = anonymize;

            SharedPreferences settings = context.getApplicationContext().getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();

            editor.putBoolean(KEY_ANONYMIZE, mAnonymize);

            editor.apply();

            // Tracking is on exactly when anonymization is off.
            AnalyticsTracker.setUserTrackingInSdks(context, !mAnonymize);
        }
        catch (Throwable e) {
            Log.e(TAG, "Exception while setting jurisdiction values: ", e);
        }

        // Outside the try, so it turns true even when persisting threw, and later calls with the
        // cached value then return early.
        mInitializedFromCpp = true;
    }

    public static void onUserRevokedConsent(Context context) {
        if (V4options.devMode(context)) {
            Log.w(TAG, "==== LOGS SHOULD HAVE BEEN DELETED, KEPT FOR THE DEV MODE ====");
        }
        else {
            ru.selranex.logging.Log.deleteOldLogs();
        }

        // Убираем привязку GCM к установке.
        GrymFirebaseMessagingService.deleteInstanceIdStaticAsync();
    }
}
