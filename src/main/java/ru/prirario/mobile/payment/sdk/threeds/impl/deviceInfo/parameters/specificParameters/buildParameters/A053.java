package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Build.SERIAL.
 */
final class A053 extends BuildParameter {

    A053(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A053";
    }

    @Override
    protected String getValue(final Context context) {
        return Build.SERIAL;
    }
}
