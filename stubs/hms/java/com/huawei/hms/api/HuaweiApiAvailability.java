package com.huawei.hms.api;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for HMS Core's availability check (see com.huawei.hms.push.RemoteMessage): HMS is
 * there when the HMS Core package is installed on the device.
 */
public class HuaweiApiAvailability {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final String SERVICES_PACKAGE = "com.huawei.hwid";

    private static final HuaweiApiAvailability sInstance = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return sInstance;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SERVICES_PACKAGE, 0);
            return SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }
}
