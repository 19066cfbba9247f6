package ru.melrano.sdakit.storage.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import ru.melrano.sdakit.storage.data.entities.SuggestionEntity

@Dao
interface SuggestionsDao {

    @Insert
    fun insert(suggestion: SuggestionEntity): Long

    @Query("SELECT * FROM `suggestions` WHERE `chatId` = :chatId ORDER BY `id` DESC LIMIT 1")
    fun getLast(chatId: Long): SuggestionEntity?

    @Query("DELETE FROM `suggestions` WHERE `chatId` = :chatId")
    fun deleteForChat(chatId: Long)
}
