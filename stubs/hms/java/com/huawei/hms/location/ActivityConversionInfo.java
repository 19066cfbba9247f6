package com.huawei.hms.location;

/** Stand-in for HMS Core's activity conversion (see LocationServices): activity and enter/exit. */
public class ActivityConversionInfo {
    private final int mActivityType;
    private final int mConversionType;

    public ActivityConversionInfo(int activityType, int conversionType) {
        mActivityType = activityType;
        mConversionType = conversionType;
    }

    public int getActivityType() { return mActivityType; }
    public int getConversionType() { return mConversionType; }
}
