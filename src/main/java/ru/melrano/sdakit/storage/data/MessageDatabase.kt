/*
 * Defines the Room database that holds chats, messages, suggestions and greetings at schema
 * version 6, and hands out a single shared instance. getInstance builds it lazily under a lock and
 * names the file after the configured user id. It registers step migrations from version 1 up to
 * 6, which Room chains on upgrade. A downgrade instead drops and recreates the tables, and the
 * nested callback logs that event. Room's generated subclass implements the DAO getters, and all
 * of them share this one instance.
 */
package ru.melrano.sdakit.storage.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.melrano.sdakit.core.logging.domain.LocalLogger
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LogInternals
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.storage.config.UserStorageConfig
import ru.melrano.sdakit.storage.data.dao.AuxiliaryDao
import ru.melrano.sdakit.storage.data.dao.ChatDao
import ru.melrano.sdakit.storage.data.dao.GreetingDao
import ru.melrano.sdakit.storage.data.dao.MessageDao
import ru.melrano.sdakit.storage.data.dao.SuggestionsDao
import ru.melrano.sdakit.storage.data.entities.ChatEntity
import ru.melrano.sdakit.storage.data.entities.GreetingEntity
import ru.melrano.sdakit.storage.data.entities.MessageEntity
import ru.melrano.sdakit.storage.data.entities.SuggestionEntity

/**
 * Schema export is off, so no schema JSON is written. Raising version needs a matching Migration
 * registered in getInstance, or Room throws when it opens an older file on upgrade.
 */
@Database(
    entities = [ChatEntity::class, MessageEntity::class, SuggestionEntity::class, GreetingEntity::class],
    version = 6,
    exportSchema = false
)
abstract class MessageDatabase : RoomDatabase() {
    abstract fun getMessageDao(): MessageDao
    abstract fun getChatDao(): ChatDao
    abstract fun getSuggestionDao(): SuggestionsDao
    abstract fun getGreetingDao(): GreetingDao
    abstract fun getAuxiliaryDao(): AuxiliaryDao

    companion object {
        /**
         * Volatile lets the unlocked read in getInstance see an instance that another thread has
         * published.
         */
        @Volatile
        private var instance: MessageDatabase? = null

        /**
         * Adds the suggestions table. This SQL must match SuggestionEntity exactly, because Room
         * checks the schema after migrating. Deleting a chat cascades to its suggestions.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `suggestions` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`chatId` INTEGER NOT NULL, " +
                        "`content` TEXT NOT NULL, " +
                        "`timestamp` INTEGER NOT NULL, " +
                        "FOREIGN KEY(`chatId`) REFERENCES `chats`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                // Indexes the foreign-key column, so cascade deletes and per-chat queries do not
                // scan the whole table.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_suggestions_chatId` ON `suggestions` (`chatId`)")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Clears every stored suggestion and message but keeps chats. The schema is
                // unchanged at this step.
                database.execSQL("DELETE FROM `suggestions`")
                database.execSQL("DELETE FROM `messages`")
            }
        }
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get backendMid -1. SQLite only accepts a NOT NULL column on a
                // populated table when it has a DEFAULT.
                database.execSQL("ALTER TABLE `messages` ADD COLUMN `backendMid` INTEGER DEFAULT -1 NOT NULL")
            }
        }
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing chats receive the default projectId and appType 'DIALOG'. The unique
                // index then allows at most one chat per projectId.
                database.execSQL("ALTER TABLE `chats` ADD COLUMN `projectId` TEXT DEFAULT '00000000-0000-0000-0000-000000000000' NOT NULL ")
                database.execSQL("ALTER TABLE `chats` ADD COLUMN `appType` TEXT DEFAULT 'DIALOG' NOT NULL")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chats_projectId` ON `chats` (`projectId`) ")
            }
        }

        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Greetings have no chat reference, so deleting a chat leaves them in place.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `greetings` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`content` TEXT NOT NULL, " +
                        "`timestamp` INTEGER NOT NULL)"
                )
            }
        }

        /**
         * Room calls onDestructiveMigration after it drops the tables. Here that can only follow a
         * downgrade.
         */
        private class DestructiveMigrationCallback(
            private val logger: LocalLogger
        ) : RoomDatabase.Callback() {
            override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                super.onDestructiveMigration(db)
                val logInternals: LogInternals = logger.logInternals
                val tag = logger.tag
                // Logs only when the mode supplier returns LOG_ALWAYS. The entry goes both to the
                // core debug logger and to the log repository under COMMON.
                if (logInternals.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
                    logInternals.coreLogger.d(logInternals.prepareTag(tag), "onDestructiveMigration", null)
                    logInternals.handleLogRepo(tag, LogCategory.COMMON, "onDestructiveMigration")
                }
            }
        }

        @JvmStatic
        fun getInstance(
            context: Context,
            loggerFactory: LoggerFactory,
            config: UserStorageConfig
        ): MessageDatabase {
            // Fast path without locking. Once built, every call returns the first instance
            // whatever config it passes, so a different userId does not switch files.
            if (instance != null) return instance!!

            synchronized(this) {
                val logger: LocalLogger = loggerFactory.get("MessageDatabase")
                // Example: userId "42" gives messages_42.db. A null, empty or whitespace-only id
                // falls back to messages.db.
                val dbName: String = config.userId
                    ?.takeIf(String::isNotBlank)
                    ?.let { "messages_%s.db".format(it) }
                    ?: "messages.db"
                // Checked again inside the lock, so two threads that both pass the fast path build
                // only one database.
                if (instance == null) {
                    // The application context keeps no Activity alive. Migrations run when the
                    // database is first opened, not at build().
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        MessageDatabase::class.java, dbName
                    )
                        .addCallback(DestructiveMigrationCallback(logger))
                        .addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .addMigrations(MIGRATION_3_4)
                        .addMigrations(MIGRATION_4_5)
                        .addMigrations(MIGRATION_5_6)
                        .fallbackToDestructiveMigrationOnDowngrade()
                        .build()
                }
                return instance!!
            }
        }
    }
}
