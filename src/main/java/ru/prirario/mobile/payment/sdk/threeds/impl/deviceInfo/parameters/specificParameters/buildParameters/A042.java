package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Build.BOARD.
 */
final class A042 extends BuildParameter {

    A042(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A042";
    }

    @Override
    protected String getValue(final Context context) {
        return Build.BOARD;
    }
}
