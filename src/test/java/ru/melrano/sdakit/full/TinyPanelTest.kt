package ru.melrano.sdakit.full

import android.Manifest
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Single
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.flowOf
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import ru.melrano.sdakit.KitRegistryForTests
import ru.melrano.sdakit.bottompanel.di.BottomPanelApi
import ru.melrano.sdakit.bottompanel.model.BottomPanelButton
import ru.melrano.sdakit.core.config.domain.FeatureFlag
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.graphics.domain.ImageSource
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.full.assistant.fragment.di.FullAssistantFragmentApi
import ru.melrano.sdakit.full.assistant.fragment.domain.FragmentLaunchParams
import ru.melrano.sdakit.kpss.KpssAnimation
import ru.melrano.sdakit.kpss.KpssAnimationProvider
import ru.melrano.sdakit.kpss.KpssAnimationProviderFactory
import ru.melrano.sdakit.kpss.KpssLayout
import ru.melrano.sdakit.kpss.di.KpssDependencies
import ru.melrano.sdakit.kpss.ui.KpssAnimatedView
import ru.melrano.sdakit.messages.data.MessageData
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.sdk.client.di.ApiResolverBuilder
import ru.melrano.sdakit.storage.data.MessageDatabase
import ru.melrano.sdakit.tiny.TinyPlatformContextProvider
import ru.melrano.sdakit.tiny.config.AssistantTinyPanelFeatureFlag
import ru.melrano.sdakit.tray.TraySource
import ru.melrano.sdakit.tray.config.TrayFeatureFlag
import ru.melrano.sdakit.tray.data.Priority
import ru.melrano.sdakit.tray.data.TrayItem
import ru.melrano.sdakit.tray.di.TrayApi
import ru.selranex.dgismobile.GrymMobileActivity
import vpsserver.VpsServer

/**
 * The tiny panel on the running launcher, over the kit's registry and the VPS stand-in: what the
 * server answers shows on it (greetings, the answer's text, then its suggestions), and its left
 * button, tray and KPSS animation follow the host's button, the tray's items and the assistant's
 * state.
 */
@RunWith(RobolectricTestRunner::class)
class TinyPanelTest {

    private val server = VpsServer()
    private val microphoneReleased = CountDownLatch(1)

    @After
    fun tearDown() {
        microphoneReleased.countDown()
        ApiHelpers.getApi(PlatformLayerApi::class.java).platformLayer.stop()
        ShadowAudioRecord.clearSource()
        server.close()
        ApiRegistry.clear()
    }

    @Test
    fun aTypedQuestionsAnswerShowsInThePanelWithItsSuggestions() {
        val greetings = object : AssistantTinyPanelFeatureFlag {
            override fun greetingsEnabled() = true
            override fun remoteGreetingsEnabled() = true
        }
        val panel = openPanel(greetings)
        val layer = ApiHelpers.getApi(PlatformLayerApi::class.java).platformLayer
        // Subscribed after the panel, so what is seen here has already reached it.
        val suggestions = LinkedBlockingQueue<Any>()
        layer.observeSuggestMessages().subscribe { suggestions += it }
        val recognised = LinkedBlockingQueue<String>()
        layer.getAudio().observeRecognizedText().subscribe { recognised += it.data.data }
        // The stand-in answers a system message with the same one.
        val answer = { json: String ->
            layer.getMessages().processSystemMessages(
                Observable.just(MessageData("SERVER_ACTION", JSONObject(json))), TinyPlatformContextProvider()
            ).subscribe()
            suggestions.poll(10, TimeUnit.SECONDS)!!
            idle()
        }

        // Before the user asks anything, the server's suggestions greet.
        answer("""{"suggestions":{"buttons":[{"title":"What can you do?"}]}}""")
        assertEquals(listOf("What can you do?"), buttons(panel, R.id.greetings_content).map { it.text.toString() })

        panel.requireViewById<View>(R.id.keyboard_button).performClick()
        idle()
        val editor = panel.requireViewById<EditText>(R.id.edit_text)
        editor.setText("weather tomorrow")
        editor.onEditorAction(EditorInfo.IME_ACTION_SEND)
        idle()
        // The stand-in echoes the question as the recognised text.
        assertEquals("weather tomorrow", recognised.poll(10, TimeUnit.SECONDS))
        answer("""{"items":[{"bubble":{"text":"Sunny tomorrow"}}],"suggestions":{"buttons":[{"title":"And Sunday?"}]}}""")

        val message = panel.requireViewById<TextView>(R.id.message_content)
        assertTrue(message.visibility == View.VISIBLE)
        assertEquals("Sunny tomorrow", message.text.toString())
        assertFalse(panel.requireViewById<View>(R.id.suggest_content).visibility == View.VISIBLE)

        // A while later the answer's suggestions take its place; one pressed is the next question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        idle()
        assertFalse(message.visibility == View.VISIBLE)
        val suggest = buttons(panel, R.id.suggest_content).single()
        assertEquals("And Sunday?", suggest.text.toString())
        suggest.performClick()
        idle()
        assertEquals("And Sunday?", recognised.poll(10, TimeUnit.SECONDS))
        assertEquals(listOf("weather tomorrow", "And Sunday?"), server.received().filter { it.hasText() }.map { it.text.data })
    }

    @Test
    fun theLeftButtonTrayAndKpssFollowTheirSources() {
        val tray = object : TrayFeatureFlag {
            override val isEnabled: Observable<Boolean> = Observable.just(true)
        }
        val animations = object : KpssAnimationProviderFactory {
            override fun create() = object : KpssAnimationProvider {
                override fun getAnimation(key: String): Single<KpssAnimation> = Single.just(Keyed(key))
            }
        }
        val panel = openPanel(tray) {
            kpss(object : KpssDependencies {
                override val kpssAnimationProviderFactory = animations
            })
        }

        // The host's left button.
        val leftButton = panel.requireViewById<View>(R.id.left_button)
        assertFalse(leftButton.visibility == View.VISIBLE)
        ApiHelpers.getApi(BottomPanelApi::class.java).bottomPanelConfig.setLeftButtonContent(
            BottomPanelButton.IconButton(ImageSource.ResourceImage(android.R.drawable.ic_menu_preferences), "app://settings")
        )
        idle()
        assertTrue(leftButton.visibility == View.VISIBLE)

        // The tray shows once its repository has items.
        val trayView = panel.requireViewById<View>(R.id.tray)
        assertFalse(trayView.visibility == View.VISIBLE)
        val item = TrayItem(
            "maps", TrayItem.Icon.ResourceIcon(android.R.drawable.ic_menu_mapmode), "app://maps", Priority.HIGH,
            System.currentTimeMillis(), showCollapsed = true
        )
        ApiHelpers.getApi(TrayApi::class.java).trayRepository.addSource(object : TraySource {
            override val id = "apps"
            override val items = flowOf(listOf(item))
        })
        idleUntil { trayView.visibility == View.VISIBLE }

        // The KPSS button plays the animation of the assistant's state: idle, then the
        // microphone's (listening, or speaking once the stand-in echoes the voice back), then idle.
        val kpss = panel.requireViewById<KpssAnimatedView>(R.id.kpss_button)
        idleUntil { (kpss.currentAnimation as? Keyed)?.key == "idle" }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The user says a word, and the microphone then waits until the test ends.
        var reads = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                if (reads++ > 0) microphoneReleased.await(10, TimeUnit.SECONDS)
                buffer.put(ByteArray(sizeInBytes) { 'w'.code.toByte() })
                return sizeInBytes
            }
        })
        kpss.performClick()
        idleUntil { (kpss.currentAnimation as? Keyed)?.key in setOf("listen", "talk") }
        ApiHelpers.getApi(PlatformLayerApi::class.java).platformLayer.getAudio().cancel()
        idleUntil { (kpss.currentAnimation as? Keyed)?.key == "idle" }

        // Typing, the query field starts after the left button.
        panel.requireViewById<View>(R.id.keyboard_button).performClick()
        idle()
        assertTrue(panel.requireViewById<View>(R.id.query_text_edit).left >= leftButton.right)
    }

    /** An animation known by its key, switched to at once. */
    private class Keyed(val key: String) : KpssAnimation {
        override val framesCount = 0
        override val fps = 0
        override val inAnimation: KpssAnimation get() = this
        override val outAnimation: KpssAnimation get() = this
        override val instantSwitch = true
        override fun createLayout(width: Int, height: Int) = KpssLayout.EMPTY
        override fun drawFrame(canvas: Canvas, layout: KpssLayout, frameIndex: Int) {}
    }

    /** The kit started with the host's flags, its fragment on the running launcher, its panel shown. */
    private fun openPanel(vararg flags: FeatureFlag, configure: ApiResolverBuilder.() -> Unit = {}): View {
        // The store is a process-wide singleton: an earlier test in this JVM may have built it.
        MessageDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        KitRegistryForTests.install(server.url(), *flags, configure = configure)
        val api = ApiHelpers.getApi(FullAssistantFragmentApi::class.java)
        val activity = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
        val fragment = api.fullAssistantFragmentFactory.createFragment(FragmentLaunchParams(false, true, true))
        activity.registerSberFragment(fragment, "SBERASSISTANT_FRAGMENT")
        api.fullAssistantFragmentNavigation.showAll()
        idle()
        return fragment.requireView()
    }

    /** The buttons of a shown greetings or suggestions row, made as its list makes them. */
    private fun buttons(panel: View, section: Int): List<TextView> {
        val row = panel.requireViewById<ViewGroup>(section)
        assertTrue(row.visibility == View.VISIBLE)
        val list = row.requireViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
                .itemView as TextView
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (!condition()) {
            check(System.nanoTime() < deadline) { "not reached" }
            idle()
            Thread.yield()
        }
    }
}
