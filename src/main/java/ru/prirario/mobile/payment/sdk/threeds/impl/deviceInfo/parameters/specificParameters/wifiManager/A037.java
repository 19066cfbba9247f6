package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.wifiManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * WifiManager.isScanAlwaysAvailable.
 */
final class A037 extends WifiManagerParameter {

    A037(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A037";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return String.valueOf(getWifiManager(context).isScanAlwaysAvailable());
    }
}
