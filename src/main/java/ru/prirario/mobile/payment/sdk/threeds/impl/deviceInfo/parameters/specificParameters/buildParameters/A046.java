package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Build.DISPLAY.
 */
final class A046 extends BuildParameter {

    A046(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A046";
    }

    @Override
    protected String getValue(final Context context) {
        return Build.DISPLAY;
    }
}
