/*
 * Reads device identity from Build constants and battery state from DeviceState, and combines them
 * into a new DeviceInfoData on each getDeviceInfo call.
 */
package ru.selranex.friendsonmap.data.platform

import android.content.Context
import android.os.Build
import ru.selranex.dgismobile.DeviceState

class DeviceInfoProvider(
    private val context: Context
) {
    companion object {
        const val TAG = "Grym/FriendsOnMap/DeviceInfo"
    }

    fun getDeviceInfo() : DeviceInfoData {
        // The status may be null; each battery field below then falls back to a default.
        val batteryState =  DeviceState.getBatteryStatus(context)

        // Divides the reported level by 100, so 75 becomes 0.75; with no status the value is 1.
        val batteryPercent = batteryState?.levelPercent?.div(100) ?: 1F

        return DeviceInfoData(
            deviceName = Build.DEVICE,
            manufacturerName = Build.MANUFACTURER,
            apiVersion = Build.VERSION.SDK_INT.toString(),
            batteryPercent = batteryPercent,
            isCharging = batteryState?.isCharging ?: false,
            isBatteryLow = batteryState?.batteryLow ?: false
        )
    }
}
