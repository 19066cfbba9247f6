package ru.selranex.friendsonmap.data.api

/**
 * Данные о пробуждении
 *
 * @param reason Причина пробуждения процесса
 * @param pushId [optional] Если для пробуждения был push, то его id
 */
data class WakeupInfo(
    val reason: String,
    val pushId: String?,
)
