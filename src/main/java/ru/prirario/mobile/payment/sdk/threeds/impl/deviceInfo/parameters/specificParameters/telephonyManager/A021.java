package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getVoiceMailAlphaTag.
 */
final class A021 extends TelephonyManagerParameter {

    A021(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A021";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getTelephonyManager(context).getVoiceMailAlphaTag();
    }
}
