package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.wifiManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * WifiManager.isDeviceToApRttSupported.
 */
final class A033 extends WifiManagerParameter {

    A033(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A033";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return String.valueOf(getWifiManager(context).isDeviceToApRttSupported());
    }
}
