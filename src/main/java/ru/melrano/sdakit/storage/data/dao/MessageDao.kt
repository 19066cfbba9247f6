package ru.melrano.sdakit.storage.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import ru.melrano.sdakit.storage.data.entities.MessageEntity

@Dao
interface MessageDao {

    @Insert
    fun insert(message: MessageEntity): Long

    @Query("UPDATE `messages` SET `content` = :content, `timestamp` = :timestamp WHERE `id` = :id")
    fun update(id: Long, content: String, timestamp: Long)

    @Query("SELECT * FROM `messages` WHERE `chatId` = :chatId AND `backendMid` = :backendMid ORDER BY `id` DESC LIMIT 1")
    fun findByBackendMid(chatId: Long, backendMid: Long): MessageEntity?

    /** The newest first. */
    @Query("SELECT * FROM `messages` WHERE `chatId` = :chatId ORDER BY `id` DESC LIMIT :limit OFFSET :offset")
    fun getMessages(chatId: Long, limit: Int, offset: Int): List<MessageEntity>

    @Query("DELETE FROM `messages`")
    fun deleteAll()
}
