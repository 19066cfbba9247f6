package ru.melrano.sdakit.core.platform.domain.network

/**
 * An optimistic assessment of potential network availability
 */
interface NetworkAvailability {

    /**
     * Estimates the existence of potential network availability on the device.
     * Returned value true means there is a possibility of network availability
     * on the device.
     * false means the device has no network connection.
     */
    fun maybeNetworkAvailable(): Boolean

}
