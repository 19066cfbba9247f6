package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Build.TAGS.
 */
final class A056 extends BuildParameter {

    A056(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A056";
    }

    @Override
    protected String getValue(final Context context) {
        return Build.TAGS;
    }
}
