/*
 * Reads the HMS advertising identifier info, or null when the HMS availability check fails or
 * reading throws.
 */
package ru.selranex.qsdk;

import android.content.Context;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

import ru.selranex.hms.HmsAvailability;
import ru.selranex.logging.Log;

public class AdvertisementInfoHMS {
    public static final String TAG = "Grym/AdInfoHMS";

    public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        // Stays null on any exception, so an IOException and an unexpected error both end in null;
        // only the unexpected one is logged.
        AdvertisingIdClient.Info idInfo = null;

        try {
            if (!HmsAvailability.isAvailable(context, false)) {
                Log.i(TAG, "[OAID] API is not available, avoid reading.");
                return null;
            }
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
        } catch (IOException hae) {
            // Identifier could not be read; null is returned
        } catch (Throwable e) {
            Log.w(TAG, "[OAID] getAdvertisingIdInfo: unexpected exception: ", e);
        }

        return idInfo;
    }
}
