package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Build.TYPE.
 */
final class A058 extends BuildParameter {

    A058(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A058";
    }

    @Override
    protected String getValue(final Context context) {
        return Build.TYPE;
    }
}
