package ru.melrano.sdakit.storage.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.melrano.sdakit.storage.data.entities.ChatEntity

@Dao
interface ChatDao {

    @Query("SELECT `id` FROM `chats` WHERE `projectId` = :projectId")
    fun getChatId(projectId: String): Long?

    /** Returns -1 when a chat of that project is already there. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(chat: ChatEntity): Long
}
