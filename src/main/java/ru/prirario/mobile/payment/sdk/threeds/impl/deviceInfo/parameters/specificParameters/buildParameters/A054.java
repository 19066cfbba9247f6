package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Build.SUPPORTED_32_BIT_ABIS.
 */
final class A054 extends BuildParameter {

    A054(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A054";
    }

    @Override
    protected String getValue(final Context context) {
        return TextUtils.join(",", Build.SUPPORTED_32_BIT_ABIS);
    }
}
