package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Build.BOOTLOADER.
 */
final class A043 extends BuildParameter {

    A043(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A043";
    }

    @Override
    protected String getValue(final Context context) {
        return Build.BOOTLOADER;
    }
}
