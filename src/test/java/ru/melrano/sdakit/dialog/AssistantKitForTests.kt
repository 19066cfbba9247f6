package ru.melrano.sdakit.dialog

import androidx.fragment.app.Fragment
import io.reactivex.Observable
import kotlinx.coroutines.flow.emptyFlow
import org.robolectric.RuntimeEnvironment
import ru.melrano.sdakit.characters.ui.di.CharactersUiApi
import ru.melrano.sdakit.characters.ui.di.CharactersUiApiProviderModule
import ru.melrano.sdakit.contacts.di.ContactsApi
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.core.utils.Id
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
import ru.melrano.sdakit.greetings.di.GreetingsApi
import ru.melrano.sdakit.greetings.di.GreetingsApiProviderModule
import ru.melrano.sdakit.kpss.KpssAnimationProvider
import ru.melrano.sdakit.kpss.di.KpssApi
import ru.melrano.sdakit.messages.asr.di.MessagesAsrApi
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.messages.domain.interactors.MessageFactory
import ru.melrano.sdakit.messages.domain.HostFontProvider
import ru.melrano.sdakit.messages.domain.MessageEventWatcher
import ru.melrano.sdakit.messages.domain.TextFontsImpl
import ru.melrano.sdakit.messages.presentation.launcher.EventProcessorFragmentFactory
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
import ru.melrano.sdakit.smartapps.domain.SmartAppStartObserver
import ru.melrano.sdakit.spotter.di.SpotterApi
import ru.melrano.sdakit.spotter.domain.SpotterEnabledExternalTumblerImpl
import ru.melrano.sdakit.spotter.domain.config.SpotterFeatureFlag
import ru.melrano.sdakit.state.KpssState
import ru.melrano.sdakit.state.TtsState
import ru.melrano.sdakit.state.di.AssistantStateApi
import ru.melrano.sdakit.state.domain.AssistantStateModel
import ru.melrano.sdakit.storage.di.StorageApi
import ru.melrano.sdakit.storage.domain.MessageRepository
import ru.melrano.sdakit.suggest.di.SuggestApi
import ru.melrano.sdakit.suggest.di.SuggestApiProviderModule
import ru.melrano.sdakit.tiny.di.TinyApi
import ru.melrano.sdakit.tiny.di.TinyApiProviderModule
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/**
 * The kit's registry as the assistant's screens read it: this part's apis built for real, the
 * other parts' apis answering what the screens read, and the platform layer collecting what the
 * screens ask of it (typed texts, listening).
 */
internal class AssistantKitForTests {

    /** Texts that reached the platform layer's messages, as the voice server would get them. */
    val sentTexts = mutableListOf<String>()

    /** Sources of the listening the screens started. */
    val recordings = mutableListOf<Any>()

    val spotterTumbler = SpotterEnabledExternalTumblerImpl()

    fun install() {
        ApiRegistry.clear()
        CoreDependenciesValidatorForTests.validate(RuntimeEnvironment.getApplication(), FeatureFlagManager.fromList())
        // The spotter component needs the spotter config, not built yet: its switch and its flag
        // (the spotter off) as it gives them.
        val spotter = object : SpotterApi {
            override val spotterModelFactory get() = error("not read")
            override val spotterEnabledExternalTumbler = spotterTumbler
            override val spotterFeatureFlag = object : SpotterFeatureFlag {}
        }
        val messageEvents = object : MessageEventWatcher {
            override fun observeEvents() = Observable.never<ru.melrano.sdakit.messages.domain.models.MessageEvents.Event>()
        }
        val eventProcessor = object : EventProcessorFragmentFactory {
            override fun create(): Fragment = Fragment()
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
                    // The platform part's apis as the screens read them: its layer, fonts and events.
                    stub<PlatformLayerApi>("getPlatformLayer" to platformLayer()),
                    stub<MessagesApi>(
                        "getTextFonts" to TextFontsImpl(HostFontProvider.empty()),
                        "getMessageEventWatcher" to messageEvents,
                        "getEventProcessorFragmentFactory" to eventProcessor,
                        "getMessageFactory" to proxy<MessageFactory>(),
                    ),
                    stub<SmartAppsApi>("getSmartAppsStartObserver" to proxy<SmartAppStartObserver>()),
                    // Listed by the components and not read: other parts build them.
                    stub<MessagesProcessingApi>(),
                    stub<MessagesAsrApi>(),
                    stub<AssistantStateApi>("getAssistantStateModel" to object : AssistantStateModel {
                        override fun observeKpssState() = emptyFlow<KpssState>()
                        override fun observeTtsState() = emptyFlow<TtsState>()
                    }),
                    stub<CoreGraphicsApi>(),
                    stub<DialogDeepLinksApi>(),
                    stub<ContactsApi>(),
                    stub<KpssApi>("getKpssAnimationProvider" to KpssAnimationProvider.EMPTY),
                    stub<SessionApi>(),
                    stub<StorageApi>("getMessageRepository" to proxy<MessageRepository>()),
                )
            )
        )
    }

    /** An api of another part answering the named getters and null for the rest. */
    private inline fun <reified T : Api> stub(vararg answers: Pair<String, Any>): Pair<Class<out Api>, ApiProvider> =
        T::class.java to ApiProvider { proxy<T>(*answers) }

    private inline fun <reified T> proxy(vararg answers: Pair<String, Any>): T {
        val values = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            values[method.name]
        } as T
    }

    /** The platform layer as the screens reach it: idle streams, typed texts and listening collected. */
    @Suppress("UNCHECKED_CAST")
    private fun platformLayer(): PlatformLayer {
        val loader = PlatformLayer::class.java.classLoader
        lateinit var audio: Any
        lateinit var messages: Any
        val handler = InvocationHandler { proxy, method, args ->
            when {
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "equals" -> proxy === args[0]
                method.name == "toString" -> method.declaringClass.simpleName
                method.name == "getAudio" -> audio
                method.name == "getMessages" -> messages
                method.name == "startRecording" -> recordings.add(args[0]).let { null }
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
