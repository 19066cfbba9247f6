package com.huawei.hms.location;

/** Stand-in for HMS Core's location listener (see LocationServices). */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
