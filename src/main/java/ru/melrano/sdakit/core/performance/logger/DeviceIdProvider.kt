package ru.melrano.sdakit.core.performance.logger

import androidx.annotation.Keep

/**
 * Interface for providing device id
 */
@Keep
interface DeviceIdProvider {
    /**
     * Returns device id in format acceptable by performance logging server
     */
    fun getDeviceId(): String
}
