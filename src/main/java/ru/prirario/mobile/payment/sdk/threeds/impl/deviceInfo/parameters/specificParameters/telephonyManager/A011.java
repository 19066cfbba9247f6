package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getNetworkOperator.
 */
final class A011 extends TelephonyManagerParameter {

    A011(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A011";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getTelephonyManager(context).getNetworkOperator();
    }
}
