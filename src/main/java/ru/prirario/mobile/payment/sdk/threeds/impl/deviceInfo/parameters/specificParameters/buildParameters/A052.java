package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Build.getRadioVersion.
 */
final class A052 extends BuildParameter {

    A052(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A052";
    }

    @Override
    protected String getValue(final Context context) {
        return Build.getRadioVersion();
    }
}
