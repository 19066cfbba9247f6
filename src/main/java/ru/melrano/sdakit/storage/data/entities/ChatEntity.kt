package ru.melrano.sdakit.storage.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One chat per project: the assistant's own dialog or a smart app's.
 */
@Entity(tableName = "chats", indices = [Index(value = ["projectId"], unique = true)])
data class ChatEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(defaultValue = DIALOG_PROJECT_ID)
    val projectId: String,
    @ColumnInfo(defaultValue = "DIALOG")
    val appType: String,
) {
    companion object {
        /** The project of the assistant's own dialog, as migration 4 to 5 gives old chats. */
        const val DIALOG_PROJECT_ID = "00000000-0000-0000-0000-000000000000"
    }
}
