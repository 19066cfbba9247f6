package ru.melrano.sdakit.core.platform.domain.pushes

/**
 * Reports whether notifications are enabled, either overall or for a single channel.
 */
interface NotificationManagerFacade {
    /**
     * Данные о том, включены ли в настройках все уведомления
     */
    val allNotificationsAvailabilityData: NotificationsAvailabilityData

    /**
     * Данные о том, включены ли в настройках уведомления с типом важности, соответствующим [channelId]
     * @param channelId id канала уведомлений
     */
    fun createAvailabilityDataForChannel(channelId: String): NotificationsAvailabilityData

}
