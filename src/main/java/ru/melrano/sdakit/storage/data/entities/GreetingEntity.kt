package ru.melrano.sdakit.storage.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The greetings last shown, as JSON (migration 5 to 6).
 */
@Entity(tableName = "greetings")
data class GreetingEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val content: String,
    val timestamp: Long,
)
