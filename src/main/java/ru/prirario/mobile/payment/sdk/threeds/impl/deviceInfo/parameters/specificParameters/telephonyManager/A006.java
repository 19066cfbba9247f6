package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getGroupIdLevel1.
 */
final class A006 extends TelephonyManagerParameter {

    A006(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A006";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getTelephonyManager(context).getGroupIdLevel1();
    }
}
