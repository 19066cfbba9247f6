package com.huawei.hms.location;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for HMS Core's geofence request (see LocationServices). */
public class GeofenceRequest {
    final int initConversions;
    final List<Geofence> geofences;

    private GeofenceRequest(Builder b) {
        initConversions = b.initConversions;
        geofences = new ArrayList<>(b.geofences);
    }

    public static class Builder {
        private int initConversions;
        private final List<Geofence> geofences = new ArrayList<>();

        public Builder setInitConversions(int c) { initConversions = c; return this; }
        public Builder createGeofenceList(List<Geofence> list) { geofences.addAll(list); return this; }
        public GeofenceRequest build() { return new GeofenceRequest(this); }
    }
}
