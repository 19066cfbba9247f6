/*
 * Reads the Google Play advertising ID info, returning null when Play Services are unavailable or
 * the lookup throws anything. Availability comes from the per-process cache in ApiAvailability, so
 * Play Services are queried for it once.
 */
package ru.selranex.qsdk;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import ru.selranex.logging.Log;

public class AdvertisementInfoGMS {
    public static final String TAG = "Grym/AdInfoGMS";

    public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        try {
            if (!ApiAvailability.isGooglePlayServicesAvailable(context.getApplicationContext())) {
                Log.w(TAG, "getAdvertisingIdInfo: Google Play Services are not available.");
                return null;
            }
            // This library call blocks and refuses to run on the main thread; that refusal is also
            // caught below and ends in null.
            return AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
        } catch (GooglePlayServicesNotAvailableException gpsf) {
            // The availability check above should prevent this
            Log.i(TAG, "getAdvertisingIdInfo: GMS not available.");
        } catch (Throwable e) {
            Log.w(TAG, "getAdvertisingIdInfo: exception: ", e);
        }
        return null;
    }
}
