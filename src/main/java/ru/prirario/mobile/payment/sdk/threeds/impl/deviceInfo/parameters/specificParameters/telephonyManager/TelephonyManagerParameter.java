/*
 * Base class for every telephony parameter. It labels them "Telephony Manager", declares two
 * permissions for each of them, and provides a helper that fetches the system TelephonyManager.
 * The helper turns an absent service into a DeviceParameterUnavailabilityReasons exception, so
 * subclasses never handle null.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

import static ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons.Reason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED;

abstract class TelephonyManagerParameter extends SpecificParameter {

    TelephonyManagerParameter(Context context) {
        super(context);
    }

    @Override
    public String getGroup() {
        return "Telephony Manager";
    }

    @Override
    public List<String> getRequiresPermissions() {
        // Both permissions apply to every checker in this group. Arrays.asList returns a
        // fixed-size view, so entries cannot be added or removed.
        return Arrays.asList(
                "android.permission.SEND_SMS",
                "android.permission.READ_PHONE_STATE"
        );
    }

    /**
     * Looks up the service on each call and caches nothing, so the context passed in decides which
     * service instance is returned.
     */
    TelephonyManager getTelephonyManager(Context context) throws DeviceParameterUnavailabilityReasons {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService can return null when the service is absent. That case is reported as
        // UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED with a null second argument.
        if(telephonyManager == null) {
            throw new DeviceParameterUnavailabilityReasons(UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
        }
        return telephonyManager;
    }
}
