package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.wifiManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * WifiInfo.getBSSID.
 */
final class A029 extends WifiManagerParameter {

    A029(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A029";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getWifiInfo(context).getBSSID();
    }
}
