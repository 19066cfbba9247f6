/*
 * Forwards GPS location fixes to native code, pairing each with the pointer the object was
 * constructed with. The constructor obtains its Context natively and registers through the
 * inherited init using the GPS provider name.
 */
package ru.selranex.androidlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class SatelliteLocationProvider extends BaseLocationProvider {

    private static final String TAG = "Wayfinder/SatelliteLocationProvider";
    private volatile long native_ptr_ = 0;

    public SatelliteLocationProvider(long native_ptr) {
        super(native_ptr);
        // Set before init so that a fix delivered once init starts carries this pointer, not 0;
        // volatile makes the write visible across threads.
        native_ptr_ = native_ptr;
        init(getContext(), LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Unlike the network and passive providers, this forwards fixes without logging each one.
        onLocationRecieved(native_ptr_, location);
    }

    public native Context getContext();

    public native void onLocationRecieved(long native_ptr, Location location);
}
