package ru.melrano.sdakit.storage.domain

import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.storage.data.dao.ChatDao
import ru.melrano.sdakit.storage.data.entities.ChatEntity

/**
 * Maps an app to the id of its chat in the store; the assistant's own dialog (no app) has one
 * chat of its own.
 */
interface AppChatIdMapper {

    /** Creates the chat on the first call for the app. */
    fun getChatId(appInfo: AppInfo?): Long
}

internal class AppChatIdMapperImpl(private val chatDao: ChatDao) : AppChatIdMapper {

    @Synchronized
    override fun getChatId(appInfo: AppInfo?): Long {
        val projectId = if (appInfo == null || appInfo is AppInfo.Dialog) {
            ChatEntity.DIALOG_PROJECT_ID
        } else {
            appInfo.projectId ?: appInfo.id
        }
        chatDao.getChatId(projectId)?.let { return it }
        val appType = appInfo?.type ?: DIALOG_APP_TYPE
        chatDao.insert(ChatEntity(projectId = projectId, appType = appType))
        return chatDao.getChatId(projectId)!!
    }

    private companion object {
        const val DIALOG_APP_TYPE = "DIALOG"
    }
}
