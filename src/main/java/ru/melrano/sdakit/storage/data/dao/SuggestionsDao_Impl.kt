package ru.melrano.sdakit.storage.data.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.lang.Class
import kotlin.collections.List
import kotlin.jvm.JvmStatic
import ru.melrano.sdakit.storage.data.entities.SuggestionEntity

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class SuggestionsDao_Impl(
  __db: RoomDatabase,
) : SuggestionsDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfSuggestionEntity: EntityInsertionAdapter<SuggestionEntity>

  private val __preparedStmtOfDeleteForChat: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfSuggestionEntity = object :
        EntityInsertionAdapter<SuggestionEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `suggestions` (`id`,`chatId`,`content`,`timestamp`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: SuggestionEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.chatId)
        statement.bindString(3, entity.content)
        statement.bindLong(4, entity.timestamp)
      }
    }
    this.__preparedStmtOfDeleteForChat = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM `suggestions` WHERE `chatId` = ?"
        return _query
      }
    }
  }

  public override fun insert(suggestion: SuggestionEntity): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfSuggestionEntity.insertAndReturnId(suggestion)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun deleteForChat(chatId: Long) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteForChat.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, chatId)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteForChat.release(_stmt)
    }
  }

  public override fun getLast(chatId: Long): SuggestionEntity? {
    val _sql: String = "SELECT * FROM `suggestions` WHERE `chatId` = ? ORDER BY `id` DESC LIMIT 1"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, chatId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chatId")
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
      val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
      val _result: SuggestionEntity?
      if (_cursor.moveToFirst()) {
        _result = SuggestionEntity(
          _cursor.getLong(_cursorIndexOfId),
          _cursor.getLong(_cursorIndexOfChatId),
          _cursor.getString(_cursorIndexOfContent),
          _cursor.getLong(_cursorIndexOfTimestamp),
        )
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
