package com.huawei.hms.location;

import android.content.Intent;

import java.util.List;

/** Stand-in for HMS Core's activity identification broadcast: none is sent without HMS Core. */
public class ActivityIdentificationResponse {
    public static ActivityIdentificationResponse getDataFromIntent(Intent intent) {
        return null;
    }

    public List<Object> getActivityIdentificationDatas() {
        return java.util.Collections.emptyList();
    }
}
