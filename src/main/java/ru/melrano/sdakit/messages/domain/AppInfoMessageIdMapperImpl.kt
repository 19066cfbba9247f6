package ru.melrano.sdakit.messages.domain

import javax.inject.Inject

internal class AppInfoMessageIdMapperImpl @Inject constructor() : AppInfoMessageIdMapper {

    private val appInfoByMessageId = HashMap<Long, AppInfo>()

    override fun put(messageId: Long, appInfo: AppInfo) {
        synchronized(appInfoByMessageId) { appInfoByMessageId[messageId] = appInfo }
    }

    override fun get(messageId: Long): AppInfo? = synchronized(appInfoByMessageId) { appInfoByMessageId[messageId] }
}
