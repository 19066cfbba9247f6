package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import android.os.Build;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * TelephonyManager.getImei (API 26 and later).
 */
final class A003 extends TelephonyManagerParameter {

    A003(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A003";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        if (Build.VERSION.SDK_INT < 26) {
            throw new DeviceParameterUnavailabilityReasons(
                    DeviceParameterUnavailabilityReasons.Reason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
        }
        return getTelephonyManager(context).getImei();
    }
}
