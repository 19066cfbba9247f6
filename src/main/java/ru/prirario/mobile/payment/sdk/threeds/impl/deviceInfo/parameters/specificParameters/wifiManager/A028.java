package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.wifiManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * WifiInfo.getMacAddress.
 */
final class A028 extends WifiManagerParameter {

    A028(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A028";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return getWifiInfo(context).getMacAddress();
    }
}
