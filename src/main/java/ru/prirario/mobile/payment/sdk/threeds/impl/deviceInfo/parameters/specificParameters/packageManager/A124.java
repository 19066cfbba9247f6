package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.packageManager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

/**
 * PackageManager.getInstalledApplications: name and package of each, as JSON.
 */
final class A124 extends PackageManagerParameter {

    A124(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A124";
    }

    @Override
    protected String getValue(final Context context) {
        PackageManager packageManager = getPackageManager(context);
        List<InstalledApplication> applications = new ArrayList<>();
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            applications.add(new InstalledApplication(
                    String.valueOf(packageManager.getApplicationLabel(info)), info.packageName));
        }
        return new Gson().toJson(applications);
    }
}
