package ru.selranex.dgismobile

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * The device's state as the app reads it: battery, memory and running services.
 */
object DeviceState {

    /** levelPercent is 0 to 100, null when the platform gives no level. */
    class BatteryStatus(val levelPercent: Float?, val isCharging: Boolean, val batteryLow: Boolean)

    /** The battery as of the last sticky battery broadcast; null when there was none. */
    @JvmStatic
    fun getBatteryStatus(context: Context): BatteryStatus? {
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return null
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
        return BatteryStatus(
            if (level >= 0 && scale > 0) level * 100f / scale else null,
            status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL,
            intent.getBooleanExtra(BatteryManager.EXTRA_BATTERY_LOW, false)
        )
    }

    /** Total RAM in bytes; 0 when unknown. */
    @JvmStatic
    fun getMemorySize(context: Context): Long {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return 0
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        return info.totalMem
    }

    /** True when a service of this class runs in the app. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
    }
}
