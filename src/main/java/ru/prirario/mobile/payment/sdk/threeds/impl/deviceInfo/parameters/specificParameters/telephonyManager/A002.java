package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getSubscriberId.
 */
final class A002 extends TelephonyManagerParameter {

    A002(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A002";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getTelephonyManager(context).getSubscriberId();
    }
}
