/*
 * Looks up the system BatteryManager once at construction and keeps null if the lookup throws or
 * returns another type.
 */
package platform.mobile.clickstream.meta.dataprovider.helpers

import android.content.Context
import android.os.BatteryManager

class BatteryProvider(
    context: Context
) {
    private val batteryManager: BatteryManager? = try {
        context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
    } catch (e: Exception) {
        null
    }
}
