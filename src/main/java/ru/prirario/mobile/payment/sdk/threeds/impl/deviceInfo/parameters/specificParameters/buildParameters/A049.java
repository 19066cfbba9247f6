package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Build.ID.
 */
final class A049 extends BuildParameter {

    A049(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A049";
    }

    @Override
    protected String getValue(final Context context) {
        return Build.ID;
    }
}
