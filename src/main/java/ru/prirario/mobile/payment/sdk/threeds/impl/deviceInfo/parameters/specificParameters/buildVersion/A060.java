package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildVersion;

import android.content.Context;
import android.os.Build;

/**
 * Build.VERSION.CODENAME.
 */
final class A060 extends BuildVersionParameter {

    A060(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A060";
    }

    @Override
    protected String getValue(final Context context) {
        return Build.VERSION.CODENAME;
    }
}
