package ru.selranex.friendsonmap.domain.repository

import kotlinx.coroutines.flow.StateFlow

import ru.selranex.friendsonmap.domain.entity.LocationInfo

interface ILocationInfoProvider {
    /**
     * The use case passes 1000 for slow and stop commands, and the command frequency for fast.
     */
    fun start(interval: Long)
    fun stop()
    fun available(): Boolean
    suspend fun getCurrentLocation(timeout: Long = 0L): LocationInfo
    val locationInfoFlow: StateFlow<LocationInfo>
}
