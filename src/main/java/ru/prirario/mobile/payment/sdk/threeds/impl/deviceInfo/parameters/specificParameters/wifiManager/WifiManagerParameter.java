/*
 * Base class for every Wi-Fi parameter. It labels them "WifiManager", declares ACCESS_WIFI_STATE
 * as the one required permission, and provides helpers that fetch the system WifiManager and its
 * current connection info. getWifiInfo goes through getWifiManager, so both a missing service and
 * missing connection info end in the same unavailability exception.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.wifiManager;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Collections;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

import static ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons.Reason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED;

abstract class WifiManagerParameter extends SpecificParameter {

    WifiManagerParameter(Context context) {
        super(context);
    }

    @Override
    public String getGroup() {
        return "WifiManager";
    }

    @Override
    public List<String> getRequiresPermissions() {
        // Collections.singletonList is immutable and holds exactly this one permission.
        return Collections.singletonList("android.permission.ACCESS_WIFI_STATE");
    }

    WifiInfo getWifiInfo(Context context) throws DeviceParameterUnavailabilityReasons {
        // A missing WifiManager throws inside getWifiManager before getConnectionInfo is reached,
        // so no null dereference can happen on this line.
        WifiInfo wifiInfo = getWifiManager(context).getConnectionInfo();
        // A null connection info is reported with the same reason as a missing service. Callers
        // therefore cannot tell the two cases apart by the reason alone.
        if (wifiInfo == null) {
            throw new DeviceParameterUnavailabilityReasons(UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
        }
        return wifiInfo;
    }

    WifiManager getWifiManager(Context context) throws DeviceParameterUnavailabilityReasons {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // getSystemService can return null when the service is absent. That case becomes
        // UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED with a null second argument.
        if(wifiManager == null) {
            throw new DeviceParameterUnavailabilityReasons(UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
        }

        return wifiManager;
    }
}
