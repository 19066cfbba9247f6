package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getSimCountryIso.
 */
final class A016 extends TelephonyManagerParameter {

    A016(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A016";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getTelephonyManager(context).getSimCountryIso();
    }
}
