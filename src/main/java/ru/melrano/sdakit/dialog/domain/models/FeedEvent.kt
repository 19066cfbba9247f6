package ru.melrano.sdakit.dialog.domain.models

import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.FeedMessage

/**
 * A change of the message feed, within the app it happened in.
 */
sealed class FeedEvent {

    abstract val message: FeedMessage
    abstract val appInfo: AppInfo

    data class Added(override val message: FeedMessage, override val appInfo: AppInfo) : FeedEvent()

    data class Updated(override val message: FeedMessage, override val appInfo: AppInfo) : FeedEvent()
}
