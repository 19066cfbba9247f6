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
import java.util.ArrayList
import kotlin.collections.List
import kotlin.collections.MutableList
import kotlin.jvm.JvmStatic
import ru.melrano.sdakit.storage.data.entities.MessageEntity

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class MessageDao_Impl(
  __db: RoomDatabase,
) : MessageDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfMessageEntity: EntityInsertionAdapter<MessageEntity>

  private val __preparedStmtOfUpdate: SharedSQLiteStatement

  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfMessageEntity = object : EntityInsertionAdapter<MessageEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `messages` (`id`,`chatId`,`content`,`timestamp`,`backendMid`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: MessageEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.chatId)
        statement.bindString(3, entity.content)
        statement.bindLong(4, entity.timestamp)
        statement.bindLong(5, entity.backendMid)
      }
    }
    this.__preparedStmtOfUpdate = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String =
            "UPDATE `messages` SET `content` = ?, `timestamp` = ? WHERE `id` = ?"
        return _query
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM `messages`"
        return _query
      }
    }
  }

  public override fun insert(message: MessageEntity): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfMessageEntity.insertAndReturnId(message)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun update(
    id: Long,
    content: String,
    timestamp: Long,
  ) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdate.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, content)
    _argIndex = 2
    _stmt.bindLong(_argIndex, timestamp)
    _argIndex = 3
    _stmt.bindLong(_argIndex, id)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt)
    }
  }

  public override fun deleteAll() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  public override fun findByBackendMid(chatId: Long, backendMid: Long): MessageEntity? {
    val _sql: String =
        "SELECT * FROM `messages` WHERE `chatId` = ? AND `backendMid` = ? ORDER BY `id` DESC LIMIT 1"
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, chatId)
    _argIndex = 2
    _statement.bindLong(_argIndex, backendMid)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: MessageEntity?
      if (_cursor.moveToFirst()) {
        _result = __entityOfMessageEntity(_cursor)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun getMessages(
    chatId: Long,
    limit: Int,
    offset: Int,
  ): List<MessageEntity> {
    val _sql: String =
        "SELECT * FROM `messages` WHERE `chatId` = ? ORDER BY `id` DESC LIMIT ? OFFSET ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, chatId)
    _argIndex = 2
    _statement.bindLong(_argIndex, limit.toLong())
    _argIndex = 3
    _statement.bindLong(_argIndex, offset.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: MutableList<MessageEntity> = ArrayList<MessageEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        _result.add(__entityOfMessageEntity(_cursor))
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  private fun __entityOfMessageEntity(_cursor: Cursor): MessageEntity {
    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
    val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chatId")
    val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
    val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
    val _cursorIndexOfBackendMid: Int = getColumnIndexOrThrow(_cursor, "backendMid")
    return MessageEntity(
      _cursor.getLong(_cursorIndexOfId),
      _cursor.getLong(_cursorIndexOfChatId),
      _cursor.getString(_cursorIndexOfContent),
      _cursor.getLong(_cursorIndexOfTimestamp),
      _cursor.getLong(_cursorIndexOfBackendMid),
    )
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
