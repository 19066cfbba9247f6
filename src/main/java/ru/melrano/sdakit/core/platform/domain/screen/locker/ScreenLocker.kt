package ru.melrano.sdakit.core.platform.domain.screen.locker

/**
 * Управлять автоматическим отключением экрана
 */
interface ScreenLocker {
    /**
     * Бесконечно держать экран включенным
     */
    fun disableAutoLock()

    /**
     * Включить режим автоматического отключения экрана
     */
    fun enableAutoLock()

    /**
     * В момент старта запоминаем текущее состояние доступа экрана
     */
    fun onStart()

    /**
     * В момент остановки возвращаем доступ экрана к первоначальному состоянию
     */
    fun onStop()
}
