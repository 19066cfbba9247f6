package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.statFs;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * StatFs.getTotalBytes of the data directory.
 */
final class A136 extends StatFsParameter {

    A136(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A136";
    }

    @Override
    protected String getValue(final Context context) {
        return String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes());
    }
}
