package ru.selranex.friendsonmap.domain.repository

import ru.selranex.friendsonmap.domain.entity.SatelliteInfo

/**
 * Satellite data source: check availability, start scanning with an optional interval, stop, read
 * nullable info and query activity.
 */
interface ISatelliteInfoProvider {

    fun available(): Boolean

    fun startScan(interval: Long?)

    fun stopScan()

    fun getSatelliteInfo(): SatelliteInfo?

    fun active(): Boolean
}
