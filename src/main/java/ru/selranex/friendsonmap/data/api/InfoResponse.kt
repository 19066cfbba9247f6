/*
 * Holds a server time from a response; the field is nullable.
 */
package ru.selranex.friendsonmap.data.api

data class InfoResponse (
    val serverTime: Long?
)
