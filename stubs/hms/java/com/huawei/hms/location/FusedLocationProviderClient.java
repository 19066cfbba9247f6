package com.huawei.hms.location;

import android.os.Looper;

import com.huawei.hmf.tasks.Task;

/** Stand-in for HMS Core's fused location client (see LocationServices). */
public class FusedLocationProviderClient {
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return LocationServices.missing();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return LocationServices.missing();
    }
}
