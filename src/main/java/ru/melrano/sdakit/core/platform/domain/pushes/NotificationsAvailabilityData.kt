package ru.melrano.sdakit.core.platform.domain.pushes

import android.content.Context

/**
 * Pairs an availability check with a way to send the user to the matching settings.
 */
interface NotificationsAvailabilityData {
    /**
     * Доступны ли уведомления для установки через настройки
     */
    fun areAvailable(): Boolean

    /**
     * Открыть настройки с необходимыми для выдачи разрешений, опций
     */
    fun openNotificationsSetting(context: Context)
}
