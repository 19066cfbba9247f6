package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getPhoneType.
 */
final class A015 extends TelephonyManagerParameter {

    A015(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A015";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return String.valueOf(getTelephonyManager(context).getPhoneType());
    }
}
