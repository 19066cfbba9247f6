package ru.selranex.friendsonmap.domain.entity

/**
 * Команды, которые приходят через push
 */
enum class Command {
    // Начать отслеживание геолокации пользователя и отправлять его с высокой частотой
    StartSendLocationFast,
    // Начать отслеживание геолокации пользователя и отправлять его с низкой частотой
    StartSendLocationSlow,
    // Прекратить отслеживание геолокации пользователя
    StopSendLocation
}
