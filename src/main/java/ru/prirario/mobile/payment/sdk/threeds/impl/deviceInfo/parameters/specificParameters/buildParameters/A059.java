package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Build.USER.
 */
final class A059 extends BuildParameter {

    A059(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A059";
    }

    @Override
    protected String getValue(final Context context) {
        return Build.USER;
    }
}
