package ru.selranex.friendsonmap.domain.repository

import kotlinx.coroutines.flow.StateFlow

import ru.selranex.friendsonmap.domain.entity.ServerTimestamp

/**
 * Exposes a nullable ServerTimestamp as a StateFlow for observers to collect, with operations to
 * set and reset it.
 */
interface IServerTimeRepo {
    val serverTimestampFlow: StateFlow<ServerTimestamp?>
    fun setServerTime(serverTimestamp: ServerTimestamp)
    fun resetServerTime()
}
