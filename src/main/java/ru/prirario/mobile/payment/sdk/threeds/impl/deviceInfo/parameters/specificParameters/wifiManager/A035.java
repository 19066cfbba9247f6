package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.wifiManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * WifiManager.isP2pSupported.
 */
final class A035 extends WifiManagerParameter {

    A035(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A035";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return String.valueOf(getWifiManager(context).isP2pSupported());
    }
}
