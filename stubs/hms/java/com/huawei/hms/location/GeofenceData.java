package com.huawei.hms.location;

import android.content.Intent;

/**
 * Stand-in for HMS Core's geofence event (see LocationServices): read from the broadcast's
 * extras; an intent without them carries no event.
 */
public class GeofenceData {
    public static final String EXTRA_ERROR_CODE = "com.huawei.hms.location.EXTRA_GEOFENCE_ERROR_CODE";
    public static final String EXTRA_CONVERSION = "com.huawei.hms.location.EXTRA_GEOFENCE_CONVERSION";

    private final int mErrorCode;
    private final int mConversion;

    private GeofenceData(int errorCode, int conversion) {
        mErrorCode = errorCode;
        mConversion = conversion;
    }

    public static GeofenceData getDataFromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_ERROR_CODE)) return null;
        return new GeofenceData(intent.getIntExtra(EXTRA_ERROR_CODE, 0), intent.getIntExtra(EXTRA_CONVERSION, 0));
    }

    public boolean isSuccess() { return mErrorCode == 0; }
    public int getErrorCode() { return mErrorCode; }
    public int getConversion() { return mConversion; }
}
