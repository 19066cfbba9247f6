package ru.melrano.sdakit.full

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import kotlinx.coroutines.flow.emptyFlow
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
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.navigation.di.NavigationApi
import ru.melrano.sdakit.core.navigation.di.NavigationApiProviderModule
import ru.melrano.sdakit.core.navigation.domain.Navigation
import ru.melrano.sdakit.core.navigation.domain.NavigationFragment
import ru.melrano.sdakit.core.navigation.domain.ScreenFactory
import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.dialog.CoreDependenciesValidatorForTests
import ru.melrano.sdakit.dialog.ui.presentation.screenstate.ScreenUiVisibilityControllerFactory
import ru.melrano.sdakit.full.assistant.fragment.di.DependenciesInternalModule
import ru.melrano.sdakit.full.assistant.fragment.di.FullAssistantFragmentApi
import ru.melrano.sdakit.full.assistant.fragment.di.FullAssistantFragmentModule
import ru.melrano.sdakit.full.assistant.fragment.domain.AssistantUiMode
import ru.melrano.sdakit.full.assistant.fragment.domain.FragmentLaunchParams
import ru.melrano.sdakit.messages.domain.HostFontProvider
import ru.melrano.sdakit.messages.domain.TextFonts
import ru.melrano.sdakit.messages.domain.TextFontsImpl
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer
import ru.melrano.sdakit.platform.layer.domain.TextInput
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsFeatureFlag
import ru.melrano.sdakit.spotter.domain.SpotterEnabledExternalTumbler
import ru.melrano.sdakit.themes.di.ThemesApi
import ru.melrano.sdakit.themes.di.ThemesApiProviderModule
import ru.melrano.sdakit.tiny.config.AssistantTinyPanelFeatureFlag
import ru.melrano.sdakit.tiny.di.TinyApi
import ru.melrano.sdakit.tiny.di.TinyFeatureModule
import ru.melrano.sdakit.tray.di.TrayApi
import ru.melrano.sdakit.tray.di.TrayApiProviderModule
import ru.selranex.dgismobile.GrymMobileActivity
import java.lang.reflect.Proxy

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

    /** Texts that reached the platform layer's messages, as the voice server would get them. */
    private val sentTexts = mutableListOf<String>()
    private lateinit var api: FullAssistantFragmentApi

    @Before
    fun install() {
        ApiRegistry.clear()
        CoreDependenciesValidatorForTests.validate(RuntimeEnvironment.getApplication(), FeatureFlagManager.fromList())
        val tiny = object : TinyApi {
            override val assistantTinyPanelFeatureFlag = object : AssistantTinyPanelFeatureFlag {}
            override val assistantTinyPanelViewModelFactory =
                TinyFeatureModule.assistantTinyPanelViewModelFactory(platformLayer())
            override val textFonts: TextFonts = TextFontsImpl(HostFontProvider.empty())
        }
        ApiRegistry.installResolver(
            ApiResolver(
                mapOf(
                    ThemesApi::class.java to ThemesApiProviderModule.themes(),
                    NavigationApi::class.java to NavigationApiProviderModule.navigationApi(),
                    TrayApi::class.java to TrayApiProviderModule.tray(),
                    TinyApi::class.java to ApiProvider { tiny },
                    FullAssistantFragmentApi::class.java to ApiProvider { fullAssistantApi(tiny) },
                )
            )
        )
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

        assertEquals(listOf("weather tomorrow"), sentTexts)
        assertEquals("", editor.text.toString())
    }

    private fun startOnLauncher(): Pair<GrymMobileActivity, Fragment> {
        val activity = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
        val fragment = api.fullAssistantFragmentFactory.createFragment(FragmentLaunchParams(false, true, true))
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "SBERASSISTANT_FRAGMENT").commitNow()
        idle()
        return activity to fragment
    }

    private fun panel(fragment: Fragment): View = fragment.requireView().requireViewById(R.id.assistant_panel)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The api as its component joins it, over the kit's navigation and this test's tiny panel. */
    private fun fullAssistantApi(tiny: TinyApi): FullAssistantFragmentApi {
        val navigationApi = ApiHelpers.getApi(NavigationApi::class.java)
        val dispatchers = ApiHelpers.getApi(ThreadingCoroutineApi::class.java).coroutineDispatchers
        val mode = DependenciesInternalModule.assistantUiModeModelImpl()
        val listening = DependenciesInternalModule.requestListeningBus()
        val stop = DependenciesInternalModule.stopPlayAndListenBus()
        val showing = DependenciesInternalModule.tinyShowingBus()
        val bridges = FullAssistantFragmentModule.fullAssistantFragmentBridgeFactoryImpl(
            mode, tiny.assistantTinyPanelViewModelFactory, navigationApi.hostFragmentFactory, listening,
            DependenciesInternalModule.showAssistantFragmentBackgroundBus(), showing, navigationApi.navigation, stop,
            DependenciesInternalModule.assistantUiVisibilityControllerFactory(), ScreenUiVisibilityControllerFactory(),
            object : SmartAppsFeatureFlag {}, { DependenciesInternalModule.hapticFeedbackModel(listening, dispatchers) },
            dispatchers, ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory
        )
        val spotter = object : SpotterEnabledExternalTumbler {
            override val enabled = emptyFlow<Boolean>()
            override fun setEnabled(enabled: Boolean) {}
        }
        return object : FullAssistantFragmentApi {
            override val fullAssistantFragmentBridgeFactory = FullAssistantFragmentModule.fullAssistantFragmentBridgeFactory(bridges)
            override val fullAssistantFragmentFactory = FullAssistantFragmentModule.fullAssistantFragmentFactory(bridges)
            override val fullAssistantFragmentNavigation =
                FullAssistantFragmentModule.fullAssistantFragmentNavigation(spotter, listening, stop, showing)
            override val assistantUiModeModel = FullAssistantFragmentModule.assistantUiModeModel(mode)
        }
    }

    /** The platform layer as the panel reaches it: idle streams, and typed texts collected. */
    @Suppress("UNCHECKED_CAST")
    private fun platformLayer(): PlatformLayer {
        val loader = PlatformLayer::class.java.classLoader
        lateinit var audio: Any
        lateinit var messages: Any
        val handler = java.lang.reflect.InvocationHandler { proxy, method, args ->
            when {
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "equals" -> proxy === args[0]
                method.name == "toString" -> method.declaringClass.simpleName
                method.name == "getAudio" -> audio
                method.name == "getMessages" -> messages
                method.name == "sendTextMessages" -> (args[0] as Observable<TextInput>)
                    .doOnNext { sentTexts += it.text }
                    .map { Id(it.text, sentTexts.size.toLong()) }
                Observable::class.java.isAssignableFrom(method.returnType) -> Observable.never<Any>()
                kotlinx.coroutines.flow.Flow::class.java.isAssignableFrom(method.returnType) -> emptyFlow<Any>()
                method.returnType == Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        }
        audio = Proxy.newProxyInstance(loader, arrayOf(PlatformLayer.Audio::class.java), handler)
        messages = Proxy.newProxyInstance(loader, arrayOf(PlatformLayer.PlatformMessages::class.java), handler)
        return Proxy.newProxyInstance(loader, arrayOf(PlatformLayer::class.java), handler) as PlatformLayer
    }
}
