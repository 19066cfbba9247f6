package ru.melrano.sdakit.storage.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import ru.melrano.sdakit.storage.data.entities.GreetingEntity

@Dao
interface GreetingDao {

    @Insert
    fun insert(greeting: GreetingEntity): Long

    @Query("SELECT * FROM `greetings` ORDER BY `id` DESC LIMIT 1")
    fun getLast(): GreetingEntity?

    @Query("DELETE FROM `greetings`")
    fun deleteAll()
}
