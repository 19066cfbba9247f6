package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;

import java.util.UUID;

/**
 * Stand-in for HMS Core's push token client (see com.huawei.hms.push.RemoteMessage). There is
 * no HMS backend: without HMS Core on the device getToken fails; with it, a token is made once
 * per app id and scope and kept in private preferences.
 */
public class HmsInstanceId {
    private final Context mContext;

    private HmsInstanceId(Context context) {
        mContext = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (appId == null || appId.isEmpty())
            throw new ApiException(907135000, "app id is empty");
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(mContext) != HuaweiApiAvailability.SUCCESS)
            throw new ApiException(907135001, "HMS Core is not installed");
        SharedPreferences prefs = mContext.getSharedPreferences("hms_instance_id", Context.MODE_PRIVATE);
        String key = appId + "/" + scope;
        String token = prefs.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, token).apply();
        }
        return token;
    }
}
