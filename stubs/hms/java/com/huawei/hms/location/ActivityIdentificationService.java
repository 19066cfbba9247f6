package com.huawei.hms.location;

import android.app.PendingIntent;

import com.huawei.hmf.tasks.Task;

/** Stand-in for HMS Core's activity identification client (see LocationServices). */
public class ActivityIdentificationService {
    public Task<Void> createActivityConversionUpdates(ActivityConversionRequest request, PendingIntent pendingIntent) {
        return LocationServices.missing();
    }

    public Task<Void> deleteActivityConversionUpdates(PendingIntent pendingIntent) {
        return LocationServices.missing();
    }
}
