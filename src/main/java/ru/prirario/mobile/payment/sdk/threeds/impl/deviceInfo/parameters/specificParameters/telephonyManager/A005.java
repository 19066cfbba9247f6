package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getDeviceSoftwareVersion.
 */
final class A005 extends TelephonyManagerParameter {

    A005(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A005";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getTelephonyManager(context).getDeviceSoftwareVersion();
    }
}
