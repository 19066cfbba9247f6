package ru.melrano.sdakit.dialog

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.dialog.di.DialogApi
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel.InputMode
import ru.melrano.sdakit.dialog.ui.presentation.AssistantDialogActivity
import ru.melrano.sdakit.platform.layer.domain.StartAudioRecordingSource
import ru.melrano.sdakit.state.KpssState
import ru.selranex.dgismobile.GrymMobileActivity
import ru.selranex.dgismobile.R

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
