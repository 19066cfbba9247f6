package com.huawei.hms.location;

import android.location.Location;

import java.util.List;

/** Stand-in for HMS Core's batch of fixes (see LocationServices). */
public class LocationResult {
    private final List<Location> mLocations;

    public LocationResult(List<Location> locations) {
        mLocations = locations;
    }

    public List<Location> getLocations() {
        return mLocations;
    }
}
