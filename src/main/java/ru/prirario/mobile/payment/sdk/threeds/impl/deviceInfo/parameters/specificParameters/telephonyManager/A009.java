package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getMmsUserAgent.
 */
final class A009 extends TelephonyManagerParameter {

    A009(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A009";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getTelephonyManager(context).getMmsUserAgent();
    }
}
