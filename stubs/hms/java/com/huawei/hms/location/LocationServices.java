package com.huawei.hms.location;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;

/**
 * Stand-in for HMS Core's location kit, as on a device without HMS Core: the clients exist, and
 * each request they make fails with SERVICE_MISSING.
 */
public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient();
    }

    public static GeofenceService getGeofenceService(Context context) {
        return new GeofenceService();
    }

    static <T> Task<T> missing() {
        return Task.failed(new ApiException(HuaweiApiAvailability.SERVICE_MISSING, "HMS Core is not installed"));
    }
}
