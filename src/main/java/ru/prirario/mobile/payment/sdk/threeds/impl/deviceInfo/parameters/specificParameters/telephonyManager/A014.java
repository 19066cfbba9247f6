package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import android.os.Build;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getPhoneCount (API 23 and later).
 */
final class A014 extends TelephonyManagerParameter {

    A014(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A014";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        if (Build.VERSION.SDK_INT < 23) {
            throw new DeviceParameterUnavailabilityReasons(
                    DeviceParameterUnavailabilityReasons.Reason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
        }
        return String.valueOf(getTelephonyManager(context).getPhoneCount());
    }
}
