package ru.melrano.sdakit.storage.data.dao

import androidx.room.Dao
import androidx.room.Query

/**
 * Clean-up of the whole store: deleting the chats takes their messages and suggestions along.
 */
@Dao
interface AuxiliaryDao {

    @Query("DELETE FROM `chats`")
    fun deleteChats()

    @Query("DELETE FROM `greetings`")
    fun deleteGreetings()
}
