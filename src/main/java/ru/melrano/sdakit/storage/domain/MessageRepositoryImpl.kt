package ru.melrano.sdakit.storage.domain

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.interactors.MessageFactory
import ru.melrano.sdakit.messages.domain.models.FeedMessage
import ru.melrano.sdakit.messages.domain.models.MessageWithExtra
import ru.melrano.sdakit.storage.data.dao.MessageDao
import ru.melrano.sdakit.storage.data.entities.MessageEntity

/**
 * Keeps each chat's messages as their JSON; a message the server sends again under the same id
 * replaces the stored one.
 */
internal class MessageRepositoryImpl(
    private val messageDao: MessageDao,
    private val appChatIdMapper: AppChatIdMapper,
    private val messageFactory: MessageFactory
) : MessageRepository {

    override fun loadMessages(appInfo: AppInfo?, loadLimit: Int, skip: Int): List<MessageWithExtra> {
        val chatId = appChatIdMapper.getChatId(appInfo)
        // The newest page comes first from the store; the feed shows it oldest first.
        return messageDao.getMessages(chatId, loadLimit, skip).asReversed().map { entity ->
            val message = messageFactory.parseCard(JSONObject(entity.content))
            message.timestamp = entity.timestamp
            MessageWithExtra(message = message, mid = entity.backendMid, shouldActivate = false)
        }
    }

    override fun computeDiff(message: MessageWithExtra, appInfo: AppInfo): MessageRepository.Diff {
        val chatId = appChatIdMapper.getChatId(appInfo)
        val content = message.message.json.toString()
        val timestamp = message.message.timestamp
        val stored = if (message.mid != NO_MID) messageDao.findByBackendMid(chatId, message.mid) else null
        return if (stored != null) {
            messageDao.update(stored.id, content, timestamp)
            MessageRepository.Diff(added = emptyList(), changed = listOf(FeedMessage(stored.id, message.message, appInfo)))
        } else {
            val id = messageDao.insert(
                MessageEntity(chatId = chatId, content = content, timestamp = timestamp, backendMid = message.mid)
            )
            MessageRepository.Diff(added = listOf(FeedMessage(id, message.message, appInfo)), changed = emptyList())
        }
    }

    override fun clear() {
        messageDao.deleteAll()
    }

    private companion object {
        /** The server id of messages stored before version 4 (migration 3 to 4). */
        const val NO_MID = -1L
    }
}
