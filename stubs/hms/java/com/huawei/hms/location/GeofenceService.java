package com.huawei.hms.location;

import android.app.PendingIntent;

import com.huawei.hmf.tasks.Task;

import java.util.List;

/** Stand-in for HMS Core's geofence client (see LocationServices). */
public class GeofenceService {
    public Task<Void> createGeofenceList(GeofenceRequest request, PendingIntent pendingIntent) {
        return LocationServices.missing();
    }

    public Task<Void> deleteGeofenceList(List<String> ids) {
        return LocationServices.missing();
    }
}
