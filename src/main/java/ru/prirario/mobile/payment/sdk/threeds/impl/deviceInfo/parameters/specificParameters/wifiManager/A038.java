package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.wifiManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * WifiManager.isTdlsSupported.
 */
final class A038 extends WifiManagerParameter {

    A038(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A038";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return String.valueOf(getWifiManager(context).isTdlsSupported());
    }
}
