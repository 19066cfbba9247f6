package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildVersion;

import android.content.Context;
import android.os.Build;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * Build.VERSION.PREVIEW_SDK_INT (API 23 and later).
 */
final class A062 extends BuildVersionParameter {

    A062(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A062";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        if (Build.VERSION.SDK_INT < 23) {
            throw new DeviceParameterUnavailabilityReasons(
                    DeviceParameterUnavailabilityReasons.Reason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
        }
        return String.valueOf(Build.VERSION.PREVIEW_SDK_INT);
    }
}
