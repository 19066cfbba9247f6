package com.huawei.hms.location;

import android.content.Context;

/** Stand-in for HMS Core's activity identification entry (see LocationServices). */
public class ActivityIdentification {
    public static ActivityIdentificationService getService(Context context) {
        return new ActivityIdentificationService();
    }
}
