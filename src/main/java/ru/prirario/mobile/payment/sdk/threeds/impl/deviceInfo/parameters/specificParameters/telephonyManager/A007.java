package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getLine1Number.
 */
final class A007 extends TelephonyManagerParameter {

    A007(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A007";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getTelephonyManager(context).getLine1Number();
    }
}
