package ru.melrano.sdakit.full

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import kotlinx.coroutines.flow.emptyFlow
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.melrano.sdakit.characters.ui.di.CharactersUiApi
import ru.melrano.sdakit.characters.ui.di.CharactersUiApiProviderModule
import ru.melrano.sdakit.contacts.di.ContactsApi
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.core.navigation.di.NavigationApi
import ru.melrano.sdakit.core.navigation.domain.Navigation
import ru.melrano.sdakit.core.navigation.domain.NavigationFragment
import ru.melrano.sdakit.core.navigation.domain.ScreenFactory
import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.dialog.CoreDependenciesValidatorForTests
import ru.melrano.sdakit.dialog.deeplinks.di.DialogDeepLinksApi
import ru.melrano.sdakit.dialog.di.DialogApi
import ru.melrano.sdakit.dialog.di.DialogApiProviderModule
import ru.melrano.sdakit.dialog.di.DialogConfigApi
import ru.melrano.sdakit.dialog.di.DialogConfigApiProviderModule
import ru.melrano.sdakit.dialog.di.DialogConfigDependencies
import ru.melrano.sdakit.dialog.glue.di.DialogGlueApi
import ru.melrano.sdakit.dialog.glue.di.DialogGlueApiProviderModule
import ru.melrano.sdakit.dialog.ui.di.DialogUiApi
import ru.melrano.sdakit.dialog.ui.di.DialogUiApiProviderModule
import ru.melrano.sdakit.emotions.di.EmotionsApi
import ru.melrano.sdakit.emotions.di.EmotionsApiProviderModule
import ru.melrano.sdakit.full.assistant.fragment.di.FullAssistantFragmentApi
import ru.melrano.sdakit.full.assistant.fragment.di.FullAssistantFragmentApiProviderModule
import ru.melrano.sdakit.full.assistant.fragment.domain.AssistantUiMode
import ru.melrano.sdakit.full.assistant.fragment.domain.FragmentLaunchParams
import ru.melrano.sdakit.greetings.di.GreetingsApi
import ru.melrano.sdakit.greetings.di.GreetingsApiProviderModule
import ru.melrano.sdakit.kpss.di.KpssApi
import ru.melrano.sdakit.messages.asr.di.MessagesAsrApi
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.messages.domain.HostFontProvider
import ru.melrano.sdakit.messages.domain.TextFontsImpl
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer
import ru.melrano.sdakit.platform.layer.domain.TextInput
import ru.melrano.sdakit.sdk.client.di.ApiResolverBuilder
import ru.melrano.sdakit.session.di.SessionApi
import ru.melrano.sdakit.smartapps.di.SmartAppsApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApiProviderModule
import ru.melrano.sdakit.smartapps.di.SmartAppsDependencies
import ru.melrano.sdakit.spotter.di.SpotterApi
import ru.melrano.sdakit.spotter.domain.SpotterEnabledExternalTumblerImpl
import ru.melrano.sdakit.state.di.AssistantStateApi
import ru.melrano.sdakit.storage.di.StorageApi
import ru.melrano.sdakit.suggest.di.SuggestApi
import ru.melrano.sdakit.suggest.di.SuggestApiProviderModule
import ru.melrano.sdakit.tiny.di.TinyApi
import ru.melrano.sdakit.tiny.di.TinyApiProviderModule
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
    private val spotterTumbler = SpotterEnabledExternalTumblerImpl()
    private lateinit var api: FullAssistantFragmentApi

    @Before
    fun install() {
        ApiRegistry.clear()
        CoreDependenciesValidatorForTests.validate(RuntimeEnvironment.getApplication(), FeatureFlagManager.fromList())
        // The spotter component needs the spotter config, not built yet: its switch as it gives it.
        val spotter = object : SpotterApi {
            override val spotterModelFactory get() = error("not read")
            override val spotterEnabledExternalTumbler = spotterTumbler
            override val spotterFeatureFlag get() = error("not read")
        }
        ApiRegistry.installResolver(ApiResolverBuilder.create().build().apiResolver)
        ApiRegistry.installResolver(
            ApiResolver(
                mapOf(
                    FullAssistantFragmentApi::class.java to FullAssistantFragmentApiProviderModule.fullAssistantFragment(),
                    DialogGlueApi::class.java to DialogGlueApiProviderModule.dialogGlue(),
                    DialogUiApi::class.java to DialogUiApiProviderModule.dialogUi(),
                    CharactersUiApi::class.java to CharactersUiApiProviderModule.charactersUi(),
                    DialogConfigApi::class.java to
                        DialogConfigApiProviderModule.dialogConfig(DialogConfigDependencies.defaultConfig()),
                    SmartAppsCoreApi::class.java to
                        SmartAppsCoreApiProviderModule.smartAppsCore(SmartAppsDependencies.mobileConfig()),
                    TinyApi::class.java to TinyApiProviderModule.tiny(),
                    DialogApi::class.java to DialogApiProviderModule.dialog(),
                    EmotionsApi::class.java to EmotionsApiProviderModule.emotions(),
                    GreetingsApi::class.java to GreetingsApiProviderModule.greetings(),
                    SuggestApi::class.java to SuggestApiProviderModule.suggest(),
                    SpotterApi::class.java to ApiProvider { spotter },
                    // The platform part's apis as the panel reads them: its layer and its fonts.
                    stub<PlatformLayerApi>("getPlatformLayer" to platformLayer()),
                    stub<MessagesApi>("getTextFonts" to TextFontsImpl(HostFontProvider.empty())),
                    // Listed by the components and not read: other parts build them.
                    stub<MessagesProcessingApi>(),
                    stub<MessagesAsrApi>(),
                    stub<AssistantStateApi>(),
                    stub<CoreGraphicsApi>(),
                    stub<SmartAppsApi>(),
                    stub<DialogDeepLinksApi>(),
                    stub<ContactsApi>(),
                    stub<KpssApi>(),
                    stub<SessionApi>(),
                    stub<StorageApi>(),
                )
            )
        )
        api = ApiHelpers.getApi(FullAssistantFragmentApi::class.java)
    }

    /** An api of another part answering the named getters and null for the rest. */
    private inline fun <reified T : Api> stub(vararg answers: Pair<String, Any>): Pair<Class<out Api>, ApiProvider> =
        T::class.java to ApiProvider {
            val values = answers.toMap()
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
                values[method.name]
            } as T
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
        val tumbler = spotterTumbler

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

        assertEquals(listOf("weather tomorrow"), sentTexts)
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
