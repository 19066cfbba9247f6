package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getSimOperator.
 */
final class A017 extends TelephonyManagerParameter {

    A017(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A017";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getTelephonyManager(context).getSimOperator();
    }
}
