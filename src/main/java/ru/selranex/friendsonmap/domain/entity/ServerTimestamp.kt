/*
 * Pairs a server clock reading in milliseconds with a device real-time reading in nanoseconds, and
 * prints both through toString.
 */
package ru.selranex.friendsonmap.domain.entity

data class ServerTimestamp(
    val serverTimeInMs: Long,
    val deviceRealTimeInNanos: Long
){
    override fun toString(): String {
        return "ServerTimestamp(serverTimeInMs=$serverTimeInMs, deviceRealTimeInNanos=$deviceRealTimeInNanos)"
    }
}
