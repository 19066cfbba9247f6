package ru.melrano.sdakit.core.platform.domain.permissions

/**
 * Доступ к информации о том, показывается ли сейчас запрос разрешения.
 */
interface PermissionsRequestStateProvider {
    /**
     * Отображается ли сейчас запрос разрешения
     */
    val isPermissionRequestVisible: Boolean
}
