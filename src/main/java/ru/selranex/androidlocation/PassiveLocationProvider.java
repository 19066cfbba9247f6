/*
 * Receives location fixes from the passive provider and hands each one to native code along with
 * the pointer given at construction. The Context comes from a native call, and init gets it with
 * the passive provider name.
 */
package ru.selranex.androidlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

public class PassiveLocationProvider extends BaseLocationProvider {

    private static final String TAG = "Wayfinder/PassiveLocationProvider";
    private volatile long native_ptr_ = 0;

    public PassiveLocationProvider(long native_ptr) {
        super(native_ptr);
        // Assigned before init so callbacks triggered after init begins already see this pointer;
        // volatile publishes it to whichever thread delivers location updates.
        native_ptr_ = native_ptr;
        init(getContext(), LocationManager.PASSIVE_PROVIDER);
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.i(TAG, "onLocationChanged ");
        // Each fix is logged, then passed to native code unchanged together with the stored
        // pointer.
        onLocationRecieved(native_ptr_, location);
    }

    public native Context getContext();

    public native void onLocationRecieved(long native_ptr, Location location);
}
