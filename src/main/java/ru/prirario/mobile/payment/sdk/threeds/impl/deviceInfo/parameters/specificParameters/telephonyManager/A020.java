package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getSimState.
 */
final class A020 extends TelephonyManagerParameter {

    A020(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A020";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return String.valueOf(getTelephonyManager(context).getSimState());
    }
}
