package ru.melrano.sdakit.dialog.domain.models

import io.reactivex.Observable
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.FeedMessage

/**
 * Осуществляет слушание изменений сообщений.
 */
interface MessageFeedEventsModel {

    /**
     * Изменения в сообщениях.
     */
    fun observeFeedEvents(): Observable<FeedEvent>

    /**
     * Обновленные сообщения в рамках приложения [appInfo].
     */
    fun updated(appInfo: AppInfo? = null): Observable<FeedMessage>

    /**
     * Сообщает об обновлении сообщения в рамках приложения [appInfo].
     */
    fun notifyUpdated(message: FeedMessage, appInfo: AppInfo)

    /**
     * Добавленные сообщения в рамках приложения [appInfo].
     */
    fun added(appInfo: AppInfo? = null): Observable<FeedMessage>

    /**
     * Произошло добавленное сообщения в рамках приложения [appInfo].
     */
    fun notifyAdded(message: FeedMessage, appInfo: AppInfo)
}
