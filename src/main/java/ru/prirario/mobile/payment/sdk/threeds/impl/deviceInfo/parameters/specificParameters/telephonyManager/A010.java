package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getNetworkCountryIso.
 */
final class A010 extends TelephonyManagerParameter {

    A010(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A010";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getTelephonyManager(context).getNetworkCountryIso();
    }
}
