package ru.melrano.sdakit.messages.domain.models.meta

/**
 * The device's time and time zone, sent to the server with the device meta.
 */
public data class TimeModel(
    public val timezoneId: String,
    public val timezoneOffsetSec: Int,
    public val timestamp: Long
)
