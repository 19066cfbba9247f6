package ru.melrano.sdakit.storage.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.HashMap
import java.util.HashSet
import ru.melrano.sdakit.storage.data.dao.AuxiliaryDao
import ru.melrano.sdakit.storage.data.dao.AuxiliaryDao_Impl
import ru.melrano.sdakit.storage.data.dao.ChatDao
import ru.melrano.sdakit.storage.data.dao.ChatDao_Impl
import ru.melrano.sdakit.storage.data.dao.GreetingDao
import ru.melrano.sdakit.storage.data.dao.GreetingDao_Impl
import ru.melrano.sdakit.storage.data.dao.MessageDao
import ru.melrano.sdakit.storage.data.dao.MessageDao_Impl
import ru.melrano.sdakit.storage.data.dao.SuggestionsDao
import ru.melrano.sdakit.storage.data.dao.SuggestionsDao_Impl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class MessageDatabase_Impl : MessageDatabase() {
  /**
   * Each DAO is created on first access and then reused for the life of this database instance.
   */
  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDao_Impl(this)
  }

  private val _chatDao: Lazy<ChatDao> = lazy {
    ChatDao_Impl(this)
  }

  private val _suggestionsDao: Lazy<SuggestionsDao> = lazy {
    SuggestionsDao_Impl(this)
  }

  private val _greetingDao: Lazy<GreetingDao> = lazy {
    GreetingDao_Impl(this)
  }

  private val _auxiliaryDao: Lazy<AuxiliaryDao> = lazy {
    AuxiliaryDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The schema of version 6, as migrations 1 to 6 leave it.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(6) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` TEXT NOT NULL DEFAULT '00000000-0000-0000-0000-000000000000', `appType` TEXT NOT NULL DEFAULT 'DIALOG')")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chats_projectId` ON `chats` (`projectId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `backendMid` INTEGER NOT NULL DEFAULT -1, FOREIGN KEY(`chatId`) REFERENCES `chats`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_chatId` ON `messages` (`chatId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `suggestions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`chatId`) REFERENCES `chats`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_suggestions_chatId` ON `suggestions` (`chatId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `greetings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d3bd1a7c4f0a6c2e8b5f9d1a2c3e4f6')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `chats`")
        db.execSQL("DROP TABLE IF EXISTS `messages`")
        db.execSQL("DROP TABLE IF EXISTS `suggestions`")
        db.execSQL("DROP TABLE IF EXISTS `greetings`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        // Messages and suggestions go with their chat, so the foreign keys are checked.
        db.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        val _columnsChats: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsChats.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChats.put("projectId", TableInfo.Column("projectId", "TEXT", true, 0,
            "'00000000-0000-0000-0000-000000000000'", TableInfo.CREATED_FROM_ENTITY))
        _columnsChats.put("appType", TableInfo.Column("appType", "TEXT", true, 0, "'DIALOG'",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChats: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesChats: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesChats.add(TableInfo.Index("index_chats_projectId", true, listOf("projectId"),
            listOf("ASC")))
        val _infoChats: TableInfo = TableInfo("chats", _columnsChats, _foreignKeysChats,
            _indicesChats)
        val _existingChats: TableInfo = read(db, "chats")
        if (!_infoChats.equals(_existingChats)) {
          return RoomOpenHelper.ValidationResult(false, """
              |chats(ru.melrano.sdakit.storage.data.entities.ChatEntity).
              | Expected:
              |""".trimMargin() + _infoChats + """
              |
              | Found:
              |""".trimMargin() + _existingChats)
        }
        val _columnsMessages: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(5)
        _columnsMessages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("chatId", TableInfo.Column("chatId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("content", TableInfo.Column("content", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("backendMid", TableInfo.Column("backendMid", "INTEGER", true, 0, "-1",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessages: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysMessages.add(TableInfo.ForeignKey("chats", "CASCADE", "NO ACTION",
            listOf("chatId"), listOf("id")))
        val _indicesMessages: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesMessages.add(TableInfo.Index("index_messages_chatId", false, listOf("chatId"),
            listOf("ASC")))
        val _infoMessages: TableInfo = TableInfo("messages", _columnsMessages, _foreignKeysMessages,
            _indicesMessages)
        val _existingMessages: TableInfo = read(db, "messages")
        if (!_infoMessages.equals(_existingMessages)) {
          return RoomOpenHelper.ValidationResult(false, """
              |messages(ru.melrano.sdakit.storage.data.entities.MessageEntity).
              | Expected:
              |""".trimMargin() + _infoMessages + """
              |
              | Found:
              |""".trimMargin() + _existingMessages)
        }
        val _columnsSuggestions: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(4)
        _columnsSuggestions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSuggestions.put("chatId", TableInfo.Column("chatId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSuggestions.put("content", TableInfo.Column("content", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSuggestions.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSuggestions: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysSuggestions.add(TableInfo.ForeignKey("chats", "CASCADE", "NO ACTION",
            listOf("chatId"), listOf("id")))
        val _indicesSuggestions: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesSuggestions.add(TableInfo.Index("index_suggestions_chatId", false,
            listOf("chatId"), listOf("ASC")))
        val _infoSuggestions: TableInfo = TableInfo("suggestions", _columnsSuggestions,
            _foreignKeysSuggestions, _indicesSuggestions)
        val _existingSuggestions: TableInfo = read(db, "suggestions")
        if (!_infoSuggestions.equals(_existingSuggestions)) {
          return RoomOpenHelper.ValidationResult(false, """
              |suggestions(ru.melrano.sdakit.storage.data.entities.SuggestionEntity).
              | Expected:
              |""".trimMargin() + _infoSuggestions + """
              |
              | Found:
              |""".trimMargin() + _existingSuggestions)
        }
        val _columnsGreetings: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(3)
        _columnsGreetings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGreetings.put("content", TableInfo.Column("content", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGreetings.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGreetings: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesGreetings: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoGreetings: TableInfo = TableInfo("greetings", _columnsGreetings,
            _foreignKeysGreetings, _indicesGreetings)
        val _existingGreetings: TableInfo = read(db, "greetings")
        if (!_infoGreetings.equals(_existingGreetings)) {
          return RoomOpenHelper.ValidationResult(false, """
              |greetings(ru.melrano.sdakit.storage.data.entities.GreetingEntity).
              | Expected:
              |""".trimMargin() + _infoGreetings + """
              |
              | Found:
              |""".trimMargin() + _existingGreetings)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "6d3bd1a7c4f0a6c2e8b5f9d1a2c3e4f6", "3b1f0e9d8c7a6b5c4d3e2f1a0b9c8d7e")
    val _sqCfg: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqCfg)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "chats", "messages",
        "suggestions", "greetings")
  }

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    val _supportsDeferForeignKeys: Boolean = android.os.Build.VERSION.SDK_INT >=
        android.os.Build.VERSION_CODES.LOLLIPOP
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE")
      }
      super.beginTransaction()
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      }
      _db.execSQL("DELETE FROM `chats`")
      _db.execSQL("DELETE FROM `messages`")
      _db.execSQL("DELETE FROM `suggestions`")
      _db.execSQL("DELETE FROM `greetings`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE")
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(MessageDao::class.java, MessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatDao::class.java, ChatDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SuggestionsDao::class.java, SuggestionsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GreetingDao::class.java, GreetingDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AuxiliaryDao::class.java, AuxiliaryDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun getMessageDao(): MessageDao = _messageDao.value

  public override fun getChatDao(): ChatDao = _chatDao.value

  public override fun getSuggestionDao(): SuggestionsDao = _suggestionsDao.value

  public override fun getGreetingDao(): GreetingDao = _greetingDao.value

  public override fun getAuxiliaryDao(): AuxiliaryDao = _auxiliaryDao.value
}
