package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.hasIccCard.
 */
final class A023 extends TelephonyManagerParameter {

    A023(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A023";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return String.valueOf(getTelephonyManager(context).hasIccCard());
    }
}
