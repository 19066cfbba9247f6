package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.packageManager;

import android.content.Context;
import android.text.TextUtils;

/**
 * PackageManager.getSystemSharedLibraryNames.
 */
final class A127 extends PackageManagerParameter {

    A127(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A127";
    }

    @Override
    protected String getValue(final Context context) {
        return TextUtils.join(",", getPackageManager(context).getSystemSharedLibraryNames());
    }
}
