package ru.melrano.sdakit.full

import android.os.Looper
import io.reactivex.Observable
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.melrano.sdakit.KitRegistryForTests
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.full.assistant.fragment.di.FullAssistantFragmentApi
import ru.melrano.sdakit.full.assistant.fragment.domain.FragmentLaunchParams
import ru.melrano.sdakit.messages.data.MessageData
import ru.melrano.sdakit.messages.domain.models.MessageWithExtra
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.storage.data.MessageDatabase
import ru.melrano.sdakit.storage.di.StorageApi
import ru.melrano.sdakit.tiny.TinyPlatformContextProvider
import ru.selranex.dgismobile.GrymMobileActivity
import vpsserver.VpsServer
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The assistant's answer that reaches its panel on the running launcher is kept in the chat history.
 */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryTest {

    private val server = VpsServer()

    @After
    fun tearDown() {
        ApiHelpers.getApi(PlatformLayerApi::class.java).platformLayer.stop()
        server.close()
        ApiRegistry.clear()
    }

    @Test
    fun anAnswerThatReachesThePanelIsInTheMessageStore() {
        // The store is a process-wide singleton: an earlier test in this JVM may have built it.
        MessageDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        KitRegistryForTests.install(server.url())
        val api = ApiHelpers.getApi(FullAssistantFragmentApi::class.java)
        val activity = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
        activity.registerSberFragment(
            api.fullAssistantFragmentFactory.createFragment(FragmentLaunchParams(false, true, true)), "SBERASSISTANT_FRAGMENT"
        )
        api.fullAssistantFragmentNavigation.showAll()
        shadowOf(Looper.getMainLooper()).idle()
        val messages = ApiHelpers.getApi(PlatformLayerApi::class.java).platformLayer.getMessages()
        // Subscribed after the panel, so an answer seen here has already passed the panel.
        val answers = LinkedBlockingQueue<Long>()
        messages.observeMessages().subscribe { answers += it.id }

        // The stand-in answers a system message with the same one.
        val answer = JSONObject("""{"items":[{"bubble":{"text":"Sunny tomorrow"}}]}""")
        messages.processSystemMessages(Observable.just(MessageData("SERVER_ACTION", answer)), TinyPlatformContextProvider())
            .subscribe()
        val id = answers.poll(10, TimeUnit.SECONDS)!!

        // Room keeps the store off the main thread.
        val repository = ApiHelpers.getApi(StorageApi::class.java).messageRepository
        val stored = Executors.newSingleThreadExecutor().submit<List<MessageWithExtra>> {
            repository.loadMessages(null, 10, 0)
        }.get()
        assertEquals(listOf(id), stored.map { it.mid })
        assertTrue(stored.single().message.json.toString().contains("Sunny tomorrow"))
    }
}
