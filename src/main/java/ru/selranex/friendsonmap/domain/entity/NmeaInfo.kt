package ru.selranex.friendsonmap.domain.entity

import java.io.Serializable

/**
 * Информация о NMEA-сообщениях.
 *
 * @property items Список NMEA-сообщений
 * @property timestamp Время получения обновления
 */
data class NmeaInfo(
    val items: List<NmeaData>,
    val timestamp: Long,
) : Serializable
