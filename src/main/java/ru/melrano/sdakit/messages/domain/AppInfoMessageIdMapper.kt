package ru.melrano.sdakit.messages.domain

/**
 * Remembers which app each message id was sent for.
 */
interface AppInfoMessageIdMapper {
    fun put(messageId: Long, appInfo: AppInfo)
    fun get(messageId: Long): AppInfo?
}
