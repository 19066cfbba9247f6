package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.isSmsCapable.
 */
final class A026 extends TelephonyManagerParameter {

    A026(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A026";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return String.valueOf(getTelephonyManager(context).isSmsCapable());
    }
}
