package ru.melrano.sdakit.storage.domain

import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.FeedMessage
import ru.melrano.sdakit.messages.domain.models.MessageWithExtra

/**
 * [MessageRepository] is used to fetch or update the message history.
 */
interface MessageRepository {

    /**
     * Returns up to [loadLimit] messages, skipping [skip] of them,
     * of the chat that matches the [appInfo].
     */
    fun loadMessages(
        appInfo: AppInfo? = null,
        loadLimit: Int,
        skip: Int
    ): List<MessageWithExtra>

    /**
     * Returns the [Diff] for [message], which consists
     * of added and changed messages.
     */
    fun computeDiff(message: MessageWithExtra, appInfo: AppInfo): Diff

    fun clear()

    /**
     * Added and changed messages.
     */
    data class Diff(
        /**
         * New messages.
         */
        val added: List<FeedMessage>,
        /**
         * Changed messages.
         */
        val changed: List<FeedMessage>
    )
}
