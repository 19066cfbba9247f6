package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.environment;

import android.content.Context;
import android.os.Environment;

/**
 * Environment.getExternalStorageState.
 */
final class A129 extends EnvironmentParameter {

    A129(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A129";
    }

    @Override
    protected String getValue(final Context context) {
        return Environment.getExternalStorageState();
    }
}
