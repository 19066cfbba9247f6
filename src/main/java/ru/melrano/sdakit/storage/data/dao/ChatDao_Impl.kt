package ru.melrano.sdakit.storage.data.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.lang.Class
import kotlin.collections.List
import kotlin.jvm.JvmStatic
import ru.melrano.sdakit.storage.data.entities.ChatEntity

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class ChatDao_Impl(
  __db: RoomDatabase,
) : ChatDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfChatEntity: EntityInsertionAdapter<ChatEntity>
  init {
    this.__db = __db
    this.__insertionAdapterOfChatEntity = object : EntityInsertionAdapter<ChatEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `chats` (`id`,`projectId`,`appType`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: ChatEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.projectId)
        statement.bindString(3, entity.appType)
      }
    }
  }

  public override fun insert(chat: ChatEntity): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfChatEntity.insertAndReturnId(chat)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun getChatId(projectId: String): Long? {
    val _sql: String = "SELECT `id` FROM `chats` WHERE `projectId` = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, projectId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Long?
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null
        } else {
          _result = _cursor.getLong(0)
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
