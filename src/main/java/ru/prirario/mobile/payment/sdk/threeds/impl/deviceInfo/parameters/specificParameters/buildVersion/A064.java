package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildVersion;

import android.content.Context;
import android.os.Build;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * Build.VERSION.SECURITY_PATCH (API 23 and later).
 */
final class A064 extends BuildVersionParameter {

    A064(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A064";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        if (Build.VERSION.SDK_INT < 23) {
            throw new DeviceParameterUnavailabilityReasons(
                    DeviceParameterUnavailabilityReasons.Reason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
        }
        return Build.VERSION.SECURITY_PATCH;
    }
}
