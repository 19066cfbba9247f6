package ru.melrano.sdakit.messages.domain.models

import ru.melrano.sdakit.messages.domain.AppInfo

/**
 * A message as it stands in the feed: its id there and the app it belongs to.
 */
public data class FeedMessage(public val id: Long, public val message: Message, public val appInfo: AppInfo?)
