package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.wifiManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * WifiInfo.getSSID.
 */
final class A030 extends WifiManagerParameter {

    A030(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A030";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getWifiInfo(context).getSSID();
    }
}
