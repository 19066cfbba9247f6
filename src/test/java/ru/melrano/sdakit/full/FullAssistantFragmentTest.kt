package ru.melrano.sdakit.full

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import ru.melrano.sdakit.core.navigation.di.NavigationApi
import ru.melrano.sdakit.core.navigation.domain.Navigation
import ru.melrano.sdakit.core.navigation.domain.NavigationFragment
import ru.melrano.sdakit.core.navigation.domain.ScreenFactory
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.dialog.AssistantKitForTests
import ru.melrano.sdakit.full.assistant.fragment.di.FullAssistantFragmentApi
import ru.melrano.sdakit.full.assistant.fragment.domain.AssistantUiMode
import ru.melrano.sdakit.full.assistant.fragment.domain.FragmentLaunchParams
import ru.selranex.dgismobile.GrymMobileActivity

/** A screen of the assistant's inner navigation, asking (by default) to hide the tiny panel. */
class InnerScreen : Fragment(), NavigationFragment {
    object Factory : ScreenFactory<InnerScreen> {
        override fun createScreen(params: ScreenFactory.ScreenParams) = InnerScreen()
    }
}

/**
 * The full-screen assistant as the host starts it: created by the factory of its api, put on the
 * running launcher, opened and closed through its navigation, its mode read from its model.
 */
@RunWith(RobolectricTestRunner::class)
class FullAssistantFragmentTest {

    private val kit = AssistantKitForTests()
    private lateinit var api: FullAssistantFragmentApi

    @Before
    fun install() {
        kit.install()
        api = ApiHelpers.getApi(FullAssistantFragmentApi::class.java)
    }

    @Test
    fun hostOpensAndClosesTheAssistantAndItsModeIsReported() {
        val (_, fragment) = startOnLauncher()
        val modes = mutableListOf<AssistantUiMode>()
        api.assistantUiModeModel.observeAssistantUiMode().subscribe { modes += it }
        assertFalse(panel(fragment).visibility == View.VISIBLE)

        api.fullAssistantFragmentNavigation.showAll()
        idle()
        assertEquals(AssistantUiMode.TINY, api.assistantUiModeModel.assistantUiMode.value)
        assertTrue(panel(fragment).visibility == View.VISIBLE)

        api.fullAssistantFragmentNavigation.hideAll()
        idle()
        assertEquals(listOf(AssistantUiMode.HIDDEN, AssistantUiMode.TINY, AssistantUiMode.HIDDEN), modes)
        assertFalse(panel(fragment).visibility == View.VISIBLE)
    }

    @Test
    fun anOpenScreenMakesTheAssistantFullAndHidesThePanelItAsksToHide() {
        val (_, fragment) = startOnLauncher()
        api.fullAssistantFragmentNavigation.showAll()
        idle()
        val navigation = ApiHelpers.getApi(NavigationApi::class.java).navigation

        navigation.showScreen(
            Navigation.NavigationRequest("screen", ScreenFactory.ScreenParams(Bundle()), InnerScreen.Factory)
        )
        idle()
        assertEquals(AssistantUiMode.FULL, api.assistantUiModeModel.assistantUiMode.value)
        assertFalse(panel(fragment).visibility == View.VISIBLE)
        assertTrue(fragment.requireView().requireViewById<View>(R.id.assistant_navigation_host).visibility == View.VISIBLE)

        navigation.closeAll()
        idle()
        assertEquals(AssistantUiMode.TINY, api.assistantUiModeModel.assistantUiMode.value)
    }

    @Test
    fun hostSwitchesTheSpotter() {
        val tumbler = kit.spotterTumbler

        api.fullAssistantFragmentNavigation.setSpotterEnabled(false)
        assertEquals(false, runBlocking { tumbler.enabled.first() })
        api.fullAssistantFragmentNavigation.setSpotterEnabled(true)
        assertEquals(true, runBlocking { tumbler.enabled.first() })
    }

    @Test
    fun backPressHidesTheTinyPanel() {
        val (activity, fragment) = startOnLauncher()
        api.fullAssistantFragmentNavigation.showAll()
        idle()

        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        assertEquals(AssistantUiMode.HIDDEN, api.assistantUiModeModel.assistantUiMode.value)
        assertFalse(panel(fragment).visibility == View.VISIBLE)
    }

    @Test
    fun textTypedInTheTinyPanelIsSent() {
        val (_, fragment) = startOnLauncher()
        api.fullAssistantFragmentNavigation.showAll()
        idle()

        fragment.requireView().requireViewById<View>(R.id.keyboard_button).performClick()
        idle()
        val editor = fragment.requireView().requireViewById<EditText>(R.id.edit_text)
        assertTrue(editor.visibility == View.VISIBLE && editor.isShown)
        editor.setText("weather tomorrow")
        editor.onEditorAction(EditorInfo.IME_ACTION_SEND)
        idle()

        assertEquals(listOf("weather tomorrow"), kit.sentTexts)
        assertEquals("", editor.text.toString())
    }

    private fun startOnLauncher(): Pair<GrymMobileActivity, Fragment> {
        val activity = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
        val fragment = api.fullAssistantFragmentFactory.createFragment(FragmentLaunchParams(false, true, true))
        activity.registerSberFragment(fragment, "SBERASSISTANT_FRAGMENT")
        idle()
        return activity to fragment
    }

    private fun panel(fragment: Fragment): View = fragment.requireView().requireViewById(R.id.assistant_panel)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
