package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.wifiManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * WifiInfo.getNetworkId.
 */
final class A031 extends WifiManagerParameter {

    A031(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A031";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return String.valueOf(getWifiInfo(context).getNetworkId());
    }
}
