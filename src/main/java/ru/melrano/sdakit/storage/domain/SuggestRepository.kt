package ru.melrano.sdakit.storage.domain

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.interactors.suggest.SuggestMessageFactory
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestMessage
import ru.melrano.sdakit.storage.data.dao.SuggestionsDao
import ru.melrano.sdakit.storage.data.entities.SuggestionEntity

/**
 * The last suggestions of each chat, shown again when the chat is opened.
 */
interface SuggestRepository {

    fun save(suggest: SuggestMessage, appInfo: AppInfo?)

    fun get(appInfo: AppInfo?): SuggestMessage?
}

internal class SuggestRepositoryImpl(
    private val suggestionsDao: SuggestionsDao,
    private val appChatIdMapper: AppChatIdMapper,
    private val suggestMessageFactory: SuggestMessageFactory
) : SuggestRepository {

    override fun save(suggest: SuggestMessage, appInfo: AppInfo?) {
        val chatId = appChatIdMapper.getChatId(appInfo)
        suggestionsDao.deleteForChat(chatId)
        suggestionsDao.insert(
            SuggestionEntity(chatId = chatId, content = suggest.json.toString(), timestamp = suggest.timestamp)
        )
    }

    override fun get(appInfo: AppInfo?): SuggestMessage? {
        val stored = suggestionsDao.getLast(appChatIdMapper.getChatId(appInfo)) ?: return null
        return suggestMessageFactory.from(JSONObject(stored.content), appInfo)?.withTimestamp(stored.timestamp)
    }
}
