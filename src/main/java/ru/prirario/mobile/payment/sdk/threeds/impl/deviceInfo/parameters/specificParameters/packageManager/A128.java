package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.packageManager;

import android.content.Context;
import android.text.TextUtils;

/**
 * PackageManager.isSafeMode.
 */
final class A128 extends PackageManagerParameter {

    A128(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A128";
    }

    @Override
    protected String getValue(final Context context) {
        return String.valueOf(getPackageManager(context).isSafeMode());
    }
}
