package com.huawei.hms.location;

/** Stand-in for HMS Core's activity conversion event (see ActivityConversionResponse). */
public class ActivityConversionData {
    private final int mActivityType;
    private final int mConversionType;

    public ActivityConversionData(int activityType, int conversionType) {
        mActivityType = activityType;
        mConversionType = conversionType;
    }

    public int getActivityType() { return mActivityType; }
    public int getConversionType() { return mConversionType; }

    @Override
    public String toString() {
        return "ActivityConversionData{activityType=" + mActivityType + ", conversionType=" + mConversionType + "}";
    }
}
