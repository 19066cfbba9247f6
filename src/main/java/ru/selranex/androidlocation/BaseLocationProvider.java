package ru.selranex.androidlocation;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

/**
 * A LocationListener on one of the platform's location providers, which the native core creates
 * with its pointer. The subclass names the provider in init and passes each fix to native code.
 */
public abstract class BaseLocationProvider implements LocationListener {

    private static final String TAG = "Wayfinder/BaseLocationProvider";
    private static final long MIN_TIME_MS = 1000;
    private static final float MIN_DISTANCE_M = 0;

    protected final long nativePtr;
    private LocationManager locationManager = null;

    protected BaseLocationProvider(long nativePtr) {
        this.nativePtr = nativePtr;
    }

    /**
     * Starts updates of the named provider on the main looper. Without the location permission or
     * the provider, no updates come and the core keeps its previous data.
     */
    protected void init(Context context, String provider) {
        try {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
        } catch (Throwable e) {
            Log.e(TAG, "Can't start " + provider + " updates: " + e);
        }
    }

    /** Called by the native core when it needs no more fixes. */
    public void stop() {
        if (locationManager != null)
            locationManager.removeUpdates(this);
    }
}
