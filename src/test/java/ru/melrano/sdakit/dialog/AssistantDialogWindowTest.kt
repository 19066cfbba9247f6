package ru.melrano.sdakit.dialog

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import ru.melrano.sdakit.KitRegistryForTests
import ru.melrano.sdakit.audio.di.AudioApi
import ru.melrano.sdakit.audio.domain.player.AudioPlayerModel
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.dialog.di.DialogApi
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel.InputMode
import ru.melrano.sdakit.dialog.ui.presentation.AssistantDialogActivity
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.platform.layer.domain.StartAudioRecordingSource
import ru.melrano.sdakit.state.KpssState
import ru.selranex.dgismobile.GrymMobileActivity
import ru.selranex.dgismobile.R
import vpsserver.VpsServer

/**
 * The standalone assistant dialog window, started from the launcher as launch() starts it, with
 * its classic input panel sending to the platform layer.
 */
@RunWith(RobolectricTestRunner::class)
class AssistantDialogWindowTest {

    private val kit = AssistantKitForTests()

    @Before
    fun install() = kit.install()

    @Test
    fun textTypedInTheWindowIsSentBackClosesTheFieldAndTheKitClosesTheWindow() {
        val launcher = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
        AssistantDialogActivity.launch(launcher)
        val window = Robolectric.buildActivity(
            AssistantDialogActivity::class.java, shadowOf(launcher).nextStartedActivity
        ).setup().get()
        idle()

        window.requireViewById<View>(R.id.input_panel_keyboard_button).performClick()
        idle()
        val editor = window.requireViewById<EditText>(R.id.input_panel_edit_text)
        assertTrue(editor.isShown)
        editor.setText("weather tomorrow")
        idle()
        editor.onEditorAction(EditorInfo.IME_ACTION_SEND)
        idle()

        assertEquals(listOf("weather tomorrow"), kit.sentTexts)
        assertEquals("", editor.text.toString())
        assertTrue(kit.recordings.isEmpty())

        window.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(editor.isShown)
        assertFalse(window.isFinishing)
        AssistantDialogActivity.closeActivity()
        idle()
        assertTrue(window.isFinishing)
    }

    @Test
    fun theWindowOpensFromTheApplicationContext() {
        val app = RuntimeEnvironment.getApplication()
        AssistantDialogActivity.launch(app)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(AssistantDialogActivity::class.java.name, started.component!!.className)
        val window = Robolectric.buildActivity(AssistantDialogActivity::class.java, started).setup().get()
        idle()
        assertTrue(window.requireViewById<View>(R.id.input_panel_keyboard_button).isShown)
    }

    @Test
    fun theWindowShowsTheRecognisedSpeech() {
        VpsServer().use { server ->
            KitRegistryForTests.install(server.url())
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
            // The user says "weather" and is then silent, until the server heard the end of the phrase.
            val phraseEnded = CountDownLatch(1)
            var reads = 0
            ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
                override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                    val audio = ByteArray(sizeInBytes)
                    if (reads++ == 0) "weather".toByteArray().copyInto(audio) else if (reads > 2) phraseEnded.await(10, TimeUnit.SECONDS)
                    buffer.put(audio)
                    return sizeInBytes
                }
            })
            val layer = ApiHelpers.getApi(PlatformLayerApi::class.java).platformLayer
            try {
                val launcher = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
                AssistantDialogActivity.launch(launcher)
                val window = Robolectric.buildActivity(
                    AssistantDialogActivity::class.java, shadowOf(launcher).nextStartedActivity
                ).setup().get()
                idle()
                val recognised = LinkedBlockingQueue<String>()
                layer.getAudio().observeRecognizedText()
                    .subscribe { if (it.data.isLast) recognised += it.data.data.also { phraseEnded.countDown() } }
                val playerEvents = LinkedBlockingQueue<AudioPlayerModel.StateChangedEvent>()
                ApiHelpers.getApi(AudioApi::class.java).audioPlayerModel.observeStartStopPlaying().subscribe { playerEvents += it }

                layer.getAudio().startRecording(StartAudioRecordingSource.ButtonSource)
                assertEquals("weather", recognised.poll(10, TimeUnit.SECONDS))
                // The silence sent after the phrase's end is answered before the spoken echo ends;
                // the bubble's fades then run their course, and the phrase stays in it.
                while (playerEvents.poll(10, TimeUnit.SECONDS)!!.cause != AudioPlayerModel.StateChangeCause.END_TRACK) Unit
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

                val bubble = window.requireViewById<TextView>(R.id.one_line_bubble_text)
                assertEquals("weather", bubble.text.toString())
                assertEquals(1f, bubble.alpha)
            } finally {
                phraseEnded.countDown()
                layer.stop()
                ShadowAudioRecord.clearSource()
                ApiRegistry.clear()
            }
        }
    }

    @Test
    fun typedTextMakesTheVoiceButtonSendUnlessListeningAndEmptyTextListens() {
        val model = ApiHelpers.getApi(DialogApi::class.java).inputPanelViewModelFactory.create()
        val modes = mutableListOf<InputMode>()
        model.micMode.subscribe { modes += it }

        model.setTextInput("   ")
        model.setTextInput("taxi")
        model.updateKpssState(KpssState.RECORD)
        model.updateKpssState(KpssState.IDLE)
        model.setTextInput("")
        model.toggleVoiceInput()

        assertEquals(
            listOf(InputMode.MIC_IDLE, InputMode.SEND, InputMode.MIC_RECORDING, InputMode.SEND, InputMode.MIC_IDLE),
            modes
        )
        assertEquals(listOf<Any>(StartAudioRecordingSource.ButtonSource), kit.recordings)
        assertTrue(kit.sentTexts.isEmpty())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
