package ru.melrano.sdakit.storage.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.lang.Class
import kotlin.collections.List
import kotlin.jvm.JvmStatic

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class AuxiliaryDao_Impl(
  __db: RoomDatabase,
) : AuxiliaryDao {
  private val __db: RoomDatabase

  private val __preparedStmtOfDeleteChats: SharedSQLiteStatement

  private val __preparedStmtOfDeleteGreetings: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__preparedStmtOfDeleteChats = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM `chats`"
        return _query
      }
    }
    this.__preparedStmtOfDeleteGreetings = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM `greetings`"
        return _query
      }
    }
  }

  public override fun deleteChats() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteChats.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteChats.release(_stmt)
    }
  }

  public override fun deleteGreetings() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteGreetings.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteGreetings.release(_stmt)
    }
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
