package ru.melrano.sdakit.musicsmartapp.domain

import androidx.annotation.Keep

/**
 * Обработчик выхода пользователя из хост-приложения
 */
@Keep
public interface OnHostLogoutUseCase {
    /**
     * Вызывается в момент выхода пользователя из хост-приложения
     */
    public suspend fun onHostLogout()
}
