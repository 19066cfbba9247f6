package ru.selranex.friendsonmap.domain.entity

import java.io.Serializable

/**
 * Информация о навигационном сообщении спутника.
 *
 * @property svid Номер спутника (SVID)
 * @property type Тип навигационного сообщения
 * @property status Статус сообщения
 * @property messageId ID сообщения
 * @property submessageId ID подсообщения
 * @property dataLengthBytes Длина данных в байтах
 */
data class GnssNavigationMessageData(
    val svid: Int,
    val type: Int,
    val status: Int,
    val messageId: Int,
    val submessageId: Int,
    val dataLengthBytes: Int,
) : Serializable
