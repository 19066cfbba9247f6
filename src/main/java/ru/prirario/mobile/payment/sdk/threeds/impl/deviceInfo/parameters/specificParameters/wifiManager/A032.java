package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.wifiManager;

import android.content.Context;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * WifiManager.is5GHzBandSupported.
 */
final class A032 extends WifiManagerParameter {

    A032(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A032";
    }

    @Override
    protected String getValue(final Context context) throws DeviceParameterUnavailabilityReasons {
        return String.valueOf(getWifiManager(context).is5GHzBandSupported());
    }
}
