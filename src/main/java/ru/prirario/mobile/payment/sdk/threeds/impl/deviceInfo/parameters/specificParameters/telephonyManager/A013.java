package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getNetworkType.
 */
final class A013 extends TelephonyManagerParameter {

    A013(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A013";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return String.valueOf(getTelephonyManager(context).getNetworkType());
    }
}
