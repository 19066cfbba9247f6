package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.packageManager;

import android.content.Context;
import android.text.TextUtils;

/**
 * PackageManager.getInstallerPackageName of this application.
 */
final class A125 extends PackageManagerParameter {

    A125(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A125";
    }

    @Override
    protected String getValue(final Context context) {
        return getPackageManager(context).getInstallerPackageName(context.getPackageName());
    }
}
