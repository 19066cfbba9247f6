/*
 * Turns the device's full sensor list into a string map. Each key joins the sensor's name, vendor
 * and version with pipes, and each value joins its type, maximum range, resolution and power the
 * same way.
 */
package platform.mobile.clickstream.meta.dataprovider.helpers.staticid.uniqueidentifier.impl

import params.ParamsProvider

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

class SensorsProviderImpl(private val context: Context) : ParamsProvider {
    override fun getParams(): Map<String, String> {
        // Without a SensorManager the result is an empty map.
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
            ?: return emptyMap()
        return sensorManager.getSensorList(Sensor.TYPE_ALL)
            .associate {
                val type = it.type
                val maximumRange = it.maximumRange
                val resolution = it.resolution
                val power = it.power
                val vendor = it.vendor
                val version = it.version

                "${it.name}|${vendor}|${version}" to "${type}|${maximumRange}|${resolution}|$power"
            }
    }
}
