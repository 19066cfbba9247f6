package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getSimSerialNumber.
 */
final class A019 extends TelephonyManagerParameter {

    A019(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A019";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getTelephonyManager(context).getSimSerialNumber();
    }
}
