package ru.selranex.friendsonmap.domain.entity

import java.io.Serializable

/**
 * Информация о навигационных сообщениях всех спутников.
 *
 * @property items Список навигационных сообщений
 * @property timestamp Время получения обновления
 */
data class GnssNavigationMessageInfo(
    val items: List<GnssNavigationMessageData>,
    val timestamp: Long,
) : Serializable
