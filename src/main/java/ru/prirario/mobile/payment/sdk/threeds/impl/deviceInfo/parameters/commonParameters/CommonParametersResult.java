package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.commonParameters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * The platform-independent parameters (C001..C012) of the device information. The advertising
 * id and the IP address are not read by this SDK; the location needs a granted permission and is
 * not read either.
 */
public final class CommonParametersResult {

    private final Map<String, String> availableParameters = new HashMap<>();
    private final Map<String, String> notAvailableParameters = new HashMap<>();

    public CommonParametersResult(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        availableParameters.put("C001", "Android");
        availableParameters.put("C002", Build.MANUFACTURER + "||" + Build.MODEL);
        availableParameters.put("C003", "Android");
        availableParameters.put("C004", Build.VERSION.RELEASE);
        availableParameters.put("C005", Locale.getDefault().toLanguageTag());
        availableParameters.put("C006", TimeZone.getDefault().getID());
        notAvailableParameters.put("C007", reasonCode(DeviceParameterUnavailabilityReasons.Reason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED));
        availableParameters.put("C008", metrics.widthPixels + "x" + metrics.heightPixels);
        availableParameters.put("C009", Build.DEVICE);
        notAvailableParameters.put("C010", reasonCode(DeviceParameterUnavailabilityReasons.Reason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED));
        String location = context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION")
                == PackageManager.PERMISSION_GRANTED
                ? reasonCode(DeviceParameterUnavailabilityReasons.Reason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED)
                : reasonCode(DeviceParameterUnavailabilityReasons.Reason.MISSING_PERMISSION);
        notAvailableParameters.put("C011", location);
        notAvailableParameters.put("C012", location);
    }

    private static String reasonCode(DeviceParameterUnavailabilityReasons.Reason reason) {
        return new DeviceParameterUnavailabilityReasons(reason, null).getReasonCode();
    }

    public Map<String, String> getAvailableParameters() {
        return availableParameters;
    }

    public Map<String, String> getNotAvailableParameters() {
        return notAvailableParameters;
    }
}
