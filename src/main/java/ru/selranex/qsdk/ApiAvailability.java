/*
 * Caches Google Play Services availability for the whole process. The first call asks
 * GoogleApiAvailability, logs the result code and whether the user could resolve it, and stores
 * the outcome; later calls return the stored value. The methods are synchronized, so concurrent
 * first callers query only once. An exception counts as unavailable and is cached the same way.
 */
package ru.selranex.qsdk;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import ru.selranex.logging.Log;

public class ApiAvailability {
    private static final String TAG = "Grym/ApiAvailability";

    private static boolean mAvailable = false;

    /**
     * Set even after an exception, so a failed check is never retried in this process.
     */
    private static boolean mAvailableChecked = false;

    /**
     * Turns a result code into a name for logging only; codes not listed print as, for example,
     * "UnknownCode#42".
     */
    private static final String googlePlayServicesAvailabiltyToString(int code) {
        String result;
        switch (code) {
            case ConnectionResult.SUCCESS:
                result = "SUCCESS";
                break;
            case ConnectionResult.SERVICE_MISSING:
                result = "SERVICE_MISSING";
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                result = "SERVICE_VERSION_UPDATE_REQUIRED";
                break;
            case ConnectionResult.SERVICE_DISABLED:
                result = "SERVICE_DISABLED";
                break;
            case ConnectionResult.SERVICE_INVALID:
                result = "SERVICE_INVALID";
                break;
            case 18:
                result = "SERVICE_UPDATING";
                break;
            default:
                result = "UnknownCode#" + code;
        }
        return result;
    }

    public synchronized static boolean isGooglePlayServicesAvailable(Context context) {
        if (!mAvailableChecked) {
            try {
                GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
                int avail = googleApiAvailability.isGooglePlayServicesAvailable(context);
                mAvailable = (avail == ConnectionResult.SUCCESS);
                Log.i(TAG, "isGooglePlayServicesAvailable: " + mAvailable +
                      ", code: " + googlePlayServicesAvailabiltyToString(avail) +
                      ", resolvable: " + (mAvailable || googleApiAvailability.isUserResolvableError(avail) ? "YES" : "NO"));
            } catch (Throwable e) {
                Log.e(TAG, "isGooglePlayServicesAvailable exception: " + e);
                mAvailable = false;
            }
            mAvailableChecked = true;
        }

        return mAvailable;
    }

    public synchronized static boolean isSberLoginAvailable() {
        return true;
    }
}
