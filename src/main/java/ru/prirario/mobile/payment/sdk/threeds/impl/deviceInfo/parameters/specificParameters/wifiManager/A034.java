package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.wifiManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * WifiManager.isEnhancedPowerReportingSupported.
 */
final class A034 extends WifiManagerParameter {

    A034(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A034";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return String.valueOf(getWifiManager(context).isEnhancedPowerReportingSupported());
    }
}
