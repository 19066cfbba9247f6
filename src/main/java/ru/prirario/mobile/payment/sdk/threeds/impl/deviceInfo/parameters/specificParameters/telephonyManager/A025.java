package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.isNetworkRoaming.
 */
final class A025 extends TelephonyManagerParameter {

    A025(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A025";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return String.valueOf(getTelephonyManager(context).isNetworkRoaming());
    }
}
