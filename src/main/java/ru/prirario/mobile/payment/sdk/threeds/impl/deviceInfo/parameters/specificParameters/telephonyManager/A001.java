package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getDeviceId.
 */
final class A001 extends TelephonyManagerParameter {

    A001(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A001";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getTelephonyManager(context).getDeviceId();
    }
}
