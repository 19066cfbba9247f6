package com.huawei.hms.location;

import java.util.List;

/** Stand-in for HMS Core's activity conversion request (see LocationServices). */
public class ActivityConversionRequest {
    private List<ActivityConversionInfo> mConversions;

    public List<ActivityConversionInfo> getActivityConversions() { return mConversions; }
    public void setActivityConversions(List<ActivityConversionInfo> conversions) { mConversions = conversions; }
}
