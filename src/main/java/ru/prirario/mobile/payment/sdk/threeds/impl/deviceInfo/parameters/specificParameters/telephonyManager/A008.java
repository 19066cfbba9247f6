package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getMmsUAProfUrl.
 */
final class A008 extends TelephonyManagerParameter {

    A008(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A008";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getTelephonyManager(context).getMmsUAProfUrl();
    }
}
