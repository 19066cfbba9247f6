package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Build.TIME.
 */
final class A057 extends BuildParameter {

    A057(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A057";
    }

    @Override
    protected String getValue(final Context context) {
        return String.valueOf(Build.TIME);
    }
}
