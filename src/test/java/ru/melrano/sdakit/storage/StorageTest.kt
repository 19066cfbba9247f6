package ru.melrano.sdakit.storage

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApiProviderModule
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.dialog.CoreDependenciesValidatorForTests
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.interactors.MessageFactory
import ru.melrano.sdakit.messages.domain.interactors.suggest.SuggestMessageFactory
import ru.melrano.sdakit.messages.domain.models.Message
import ru.melrano.sdakit.messages.domain.models.MessageWithExtra
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestMessage
import ru.melrano.sdakit.storage.data.MessageDatabase
import ru.melrano.sdakit.storage.di.StorageApi
import ru.melrano.sdakit.storage.di.StorageApiProviderModule
import ru.melrano.sdakit.storage.di.StorageDependencies
import java.lang.reflect.Proxy
import java.util.concurrent.Executors

/**
 * The chat history in the kit's Room store, got through the registry: an old store (version 3)
 * is migrated to 6 on first open and keeps its messages.
 */
@RunWith(RobolectricTestRunner::class)
class StorageTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** A message of the server's JSON, as the kit's message model gives it. */
    private fun <T : Message> message(type: Class<T>, json: JSONObject, timestamp: Long): T {
        var time = timestamp
        return type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "getJson" -> json
                "getTimestamp" -> time
                "setTimestamp" -> { time = args[0] as Long; null }
                "withTimestamp" -> message(type, json, args[0] as Long)
                "toString" -> "$json@$time"
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                else -> null
            }
        })
    }

    private val messages = object : MessageFactory by unused() {
        override fun parseCard(card: JSONObject, onError: (Throwable, JSONObject) -> Unit): Message =
            message(Message::class.java, card, 0)
    }

    private val suggests = object : SuggestMessageFactory by unused() {
        override fun from(json: JSONObject, appInfo: AppInfo?): SuggestMessage =
            message(SuggestMessage::class.java, json, 0)
    }

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun oldStore() {
        // The database is a process-wide singleton: an earlier test in this JVM may have built it.
        MessageDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val file = app.getDatabasePath("messages.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `chats` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            db.execSQL(
                "CREATE TABLE `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, " +
                    "`content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, " +
                    "FOREIGN KEY(`chatId`) REFERENCES `chats`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
            db.execSQL("CREATE INDEX `index_messages_chatId` ON `messages` (`chatId`)")
            db.execSQL(
                "CREATE TABLE `suggestions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, " +
                    "`content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, " +
                    "FOREIGN KEY(`chatId`) REFERENCES `chats`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
            db.execSQL("CREATE INDEX `index_suggestions_chatId` ON `suggestions` (`chatId`)")
            db.execSQL("INSERT INTO `chats` (`id`) VALUES (1)")
            db.execSQL("INSERT INTO `messages` (`chatId`, `content`, `timestamp`) VALUES (1, ?, 100)", arrayOf("""{"text":"old"}"""))
            db.version = 3
        }
    }

    /** Room refuses the main thread. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().let { executor ->
        try { executor.submit(block).get() } finally { executor.shutdown() }
    }

    @Test
    fun historyOfAnOldStoreIsKeptNewMessagesAreAddedOrReplacedAndEraseEmptiesIt() {
        oldStore()
        ApiRegistry.clear()
        CoreDependenciesValidatorForTests.validate(app, FeatureFlagManager.fromList())
        ApiRegistry.installResolver(
            ApiResolver(
                mapOf(
                    ThreadingRxApi::class.java to ThreadingRxApiProviderModule().threadingRxApi(),
                    MessagesApi::class.java to ApiProvider {
                        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessagesApi::class.java)) { _, method, _ ->
                            when (method.name) {
                                "getMessageFactory" -> messages
                                "getSuggestMessageFactory" -> suggests
                                else -> null
                            }
                        } as MessagesApi
                    },
                    StorageApi::class.java to StorageApiProviderModule.storage(StorageDependencies.defaultConfig()),
                )
            )
        )
        val storage = ApiHelpers.getApi(StorageApi::class.java)
        val dialog = AppInfo.Dialog(id = "assistant", raw = "{}")
        val weather = AppInfo.WebView(uri = "https://apps.example/weather", id = "weather", raw = "{}", projectId = "p-weather")

        val old = offMain { storage.messageRepository.loadMessages(null, 10, 0) }
        assertEquals(listOf("old" to -1L), old.map { it.message.json.getString("text") to it.mid })
        assertEquals(100L, old.single().message.timestamp)

        val first = offMain { storage.messageRepository.computeDiff(MessageWithExtra(message(Message::class.java, JSONObject().put("text", "rain"), 200), 7), dialog) }
        val again = offMain { storage.messageRepository.computeDiff(MessageWithExtra(message(Message::class.java, JSONObject().put("text", "rain, 5 mm"), 300), 7), dialog) }
        assertEquals(1, first.added.size)
        assertEquals(listOf(first.added.single().id), again.changed.map { it.id })
        assertEquals(
            listOf("old", "rain, 5 mm"),
            offMain { storage.messageRepository.loadMessages(dialog, 10, 0) }.map { it.message.json.getString("text") }
        )
        assertEquals(listOf("old"), offMain { storage.messageRepository.loadMessages(null, 1, 1) }.map { it.message.json.getString("text") })

        offMain { storage.suggestRepository.save(message(SuggestMessage::class.java, JSONObject().put("buttons", "umbrella"), 400), weather) }
        assertEquals("umbrella", offMain { storage.suggestRepository.get(weather) }!!.json.getString("buttons"))
        assertNull(offMain { storage.suggestRepository.get(dialog) })

        offMain { storage.databaseEraser.erase() }
        assertEquals(emptyList<MessageWithExtra>(), offMain { storage.messageRepository.loadMessages(dialog, 10, 0) })
        assertNull(offMain { storage.suggestRepository.get(weather) })
    }
}
