package ru.selranex.friendsonmap.domain.entity

import java.io.Serializable

/**
 * Одно NMEA-сообщение.
 *
 * @property message NMEA-строка (например, $GNGGA, $GPRMC и т.д.)
 * @property timestamp Время получения сообщения
 */
data class NmeaData(
    val message: String,
    val timestamp: Long,
) : Serializable
