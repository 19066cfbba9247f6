package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getSimOperatorName.
 */
final class A018 extends TelephonyManagerParameter {

    A018(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A018";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getTelephonyManager(context).getSimOperatorName();
    }
}
