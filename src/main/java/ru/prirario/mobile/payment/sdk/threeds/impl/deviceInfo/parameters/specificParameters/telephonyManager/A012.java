package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getNetworkOperatorName.
 */
final class A012 extends TelephonyManagerParameter {

    A012(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A012";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getTelephonyManager(context).getNetworkOperatorName();
    }
}
