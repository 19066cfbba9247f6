package com.huawei.hms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for HMS Core's activity conversion broadcast (see LocationServices): the events are
 * read from two int-array extras of the same length, activity types and conversion types.
 */
public class ActivityConversionResponse {
    public static final String EXTRA_ACTIVITY_TYPES = "com.huawei.hms.location.EXTRA_ACTIVITY_TYPES";
    public static final String EXTRA_CONVERSION_TYPES = "com.huawei.hms.location.EXTRA_CONVERSION_TYPES";

    private final List<ActivityConversionData> mDatas;

    private ActivityConversionResponse(List<ActivityConversionData> datas) {
        mDatas = datas;
    }

    public static ActivityConversionResponse getDataFromIntent(Intent intent) {
        List<ActivityConversionData> datas = new ArrayList<>();
        int[] activities = intent.getIntArrayExtra(EXTRA_ACTIVITY_TYPES);
        int[] conversions = intent.getIntArrayExtra(EXTRA_CONVERSION_TYPES);
        if (activities != null && conversions != null)
            for (int i = 0; i < Math.min(activities.length, conversions.length); i++)
                datas.add(new ActivityConversionData(activities[i], conversions[i]));
        return new ActivityConversionResponse(datas);
    }

    public List<ActivityConversionData> getActivityConversionDatas() {
        return mDatas;
    }
}
