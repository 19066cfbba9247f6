package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.wifiManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * WifiManager.isPreferredNetworkOffloadSupported.
 */
final class A036 extends WifiManagerParameter {

    A036(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A036";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return String.valueOf(getWifiManager(context).isPreferredNetworkOffloadSupported());
    }
}
