package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getVoiceMailNumber.
 */
final class A022 extends TelephonyManagerParameter {

    A022(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A022";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getTelephonyManager(context).getVoiceMailNumber();
    }
}
