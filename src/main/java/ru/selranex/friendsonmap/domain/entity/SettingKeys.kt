package ru.selranex.friendsonmap.domain.entity

/**
 * Changing a value stops it matching data stored under the old key.
 */
object SettingKeys {

    /** Последняя принятая push-команда */
    const val lastPushCommand = "LastPushCommand"

    /** Флаг активности foreground service */
    const val foregroundServiceIsActive = "ForegroundServiceIsActive"

    /** Последняя активность пользователя */
    const val lastUserActivity = "LastUserActivity"
}
