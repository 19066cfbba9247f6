package ru.selranex.friendsonmap.data.api

/**
 * Данные для отправки сервису
 *
 * @param registerTimestamp Время регистрации девайса
 * @param deviceTimestamp Время чтения данных о состоянии устройства
 * @param location [optional] Локация если она доступна
 * @param wakeup Причина пробуждения процесса
 * @param battery Данные о состоянии аккумулятора
 * @param device Данные об устройстве
 */
data class InfoRequest(
    val registerTimestamp: Long,
    val deviceTimestamp: Long,
    val location: GeoInfo?,
    val wakeup: WakeupInfo,
    val battery: BatteryInfo,
    val device: DeviceInfo,
)
