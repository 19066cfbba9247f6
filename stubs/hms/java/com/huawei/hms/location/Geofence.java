package com.huawei.hms.location;

/** Stand-in for HMS Core's geofence (see LocationServices): a circle kept for a time. */
public class Geofence {
    final String uniqueId;
    final long validContinueTime;
    final double latitude, longitude;
    final float radius;
    final int conversions;

    private Geofence(Builder b) {
        uniqueId = b.uniqueId; validContinueTime = b.validContinueTime;
        latitude = b.latitude; longitude = b.longitude; radius = b.radius; conversions = b.conversions;
    }

    public static class Builder {
        private String uniqueId;
        private long validContinueTime;
        private double latitude, longitude;
        private float radius;
        private int conversions;

        public Builder setUniqueId(String id) { uniqueId = id; return this; }
        public Builder setValidContinueTime(long ms) { validContinueTime = ms; return this; }
        public Builder setRoundArea(double lat, double lon, float r) { latitude = lat; longitude = lon; radius = r; return this; }
        public Builder setConversions(int c) { conversions = c; return this; }
        public Geofence build() { return new Geofence(this); }
    }
}
