/*
 * Decides whether Huawei Mobile Services should be used and caches the answer in a static field
 * for the rest of the process. The checks run in order: manufacturer, API level 26 or higher,
 * Google Play services absent, then the HMS result code. Any exception also counts as unavailable
 * and is cached.
 */
package ru.selranex.hms;

import android.content.Context;
import android.os.Build;

import com.huawei.hms.api.HuaweiApiAvailability;

import ru.selranex.logging.Log;
import ru.selranex.qsdk.ApiAvailability;

public class HmsAvailability {
    private static final String TAG = "Grym/HmsAvail";
    /**
     * Null means not yet computed. Once set it is never reset, so later calls return the cached
     * value.
     */
    private static Boolean mAvailable = null;

    public static synchronized boolean isAvailable(Context context, boolean errorDialog) {
        try {
            if (mAvailable != null) {
                return mAvailable;
            }

            String vendor = Build.MANUFACTURER;
            // The comparison ignores case, so "HUAWEI" and "honor" both pass.
            if (!vendor.equalsIgnoreCase("Huawei") && !vendor.equalsIgnoreCase("Honor")) {
                Log.i(TAG, "Not a Huawei / Honor device, not using HMS.");
                mAvailable = false;
                return false;
            }

            if (Build.VERSION.SDK_INT < 26) {
                Log.i(TAG, "Older device, not starting HMS location.");
                mAvailable = false;
                return false;
            }

            // Devices that have Google Play services never use HMS, even when HMS is installed.
            if (ApiAvailability.isGooglePlayServicesAvailable(context)) {
                Log.i(TAG, "GMS is available, not starting HMS location.");
                mAvailable = false;
                return false;
            }

            HuaweiApiAvailability hmsApiAvailability = HuaweiApiAvailability.getInstance();
            if (hmsApiAvailability == null) {
                mAvailable = false;
                return false;
            }

            int ret = hmsApiAvailability.isHuaweiMobileServicesAvailable(context);
            // Any nonzero result code counts as unavailable.
            if (ret != 0) {
                mAvailable = false;
                return false;
            }

            mAvailable = true;
            return true;
        }
        catch (Throwable e) {
            Log.e(TAG, "isAvailable exception: ", e);
            mAvailable = false;
            return false;
        }
    }

}
