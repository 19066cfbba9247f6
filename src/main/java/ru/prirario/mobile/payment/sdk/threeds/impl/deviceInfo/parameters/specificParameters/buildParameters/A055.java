package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Build.SUPPORTED_64_BIT_ABIS.
 */
final class A055 extends BuildParameter {

    A055(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A055";
    }

    @Override
    protected String getValue(final Context context) {
        return TextUtils.join(",", Build.SUPPORTED_64_BIT_ABIS);
    }
}
