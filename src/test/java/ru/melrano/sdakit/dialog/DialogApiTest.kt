package ru.melrano.sdakit.dialog

import io.reactivex.Observable
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApiProviderModule
import ru.melrano.sdakit.characters.di.CharactersApi
import ru.melrano.sdakit.contacts.di.ContactsApi
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.performance.di.CorePerformanceApi
import ru.melrano.sdakit.dialog.deeplinks.di.DialogDeepLinksApi
import ru.melrano.sdakit.dialog.di.DialogApi
import ru.melrano.sdakit.dialog.di.DialogApiProviderModule
import ru.melrano.sdakit.dialog.di.DialogConfigApi
import ru.melrano.sdakit.dialog.glue.di.DialogGlueApi
import ru.melrano.sdakit.earcons.di.EarconsApi
import ru.melrano.sdakit.kpss.di.KpssApi
import ru.melrano.sdakit.messages.asr.di.MessagesAsrApi
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.messages.domain.interactors.MessageFactory
import ru.melrano.sdakit.messages.domain.models.Message
import ru.melrano.sdakit.messages.domain.models.MessageWithExtra
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.smartapps.di.SmartAppsApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi
import ru.melrano.sdakit.spotter.di.SpotterApi
import ru.melrano.sdakit.state.di.AssistantStateApi
import ru.melrano.sdakit.storage.di.StorageApi
import ru.melrano.sdakit.storage.di.StorageApiProviderModule
import ru.melrano.sdakit.storage.di.StorageDependencies
import ru.melrano.sdakit.storage.domain.MessageRepository
import ru.melrano.sdakit.tray.di.TrayApi
import java.lang.reflect.Proxy
import java.util.concurrent.Executors

/** The dialog api as the host reaches it through the registry: a message is stored, then all stored data erased. */
@RunWith(RobolectricTestRunner::class)
class DialogApiTest {

    @Test
    fun aStoredMessageIsKeptUntilTheHostErasesThePersistentData() {
        ApiRegistry.clear()
        CoreDependenciesValidatorForTests.validate(RuntimeEnvironment.getApplication(), FeatureFlagManager.fromList())
        // The dialog's component lists these apis; the store is the only one read here.
        val others = listOf(
            AssistantStateApi::class.java, CharactersApi::class.java, ContactsApi::class.java,
            CorePerformanceApi::class.java, DialogConfigApi::class.java, DialogDeepLinksApi::class.java,
            DialogGlueApi::class.java, EarconsApi::class.java, KpssApi::class.java, MessagesApi::class.java,
            MessagesAsrApi::class.java, MessagesProcessingApi::class.java, PlatformLayerApi::class.java,
            SmartAppsApi::class.java, SmartAppsCoreApi::class.java, SpotterApi::class.java, TrayApi::class.java,
        ).associateWith { type -> ApiProvider { none(type) } }
        ApiRegistry.installResolver(
            ApiResolver(
                others + mapOf(
                    ThreadingRxApi::class.java to ThreadingRxApiProviderModule().threadingRxApi(),
                    StorageApi::class.java to StorageApiProviderModule.storage(StorageDependencies.defaultConfig()),
                    DialogApi::class.java to DialogApiProviderModule.dialog(),
                )
            )
        )
        val dialog = ApiHelpers.getApi(DialogApi::class.java)
        val answer = MessageWithExtra(message(), mid = 7)
        fun save() = offMain {
            dialog.saveMessageInteractor.processMessage(Observable.just(answer)).blockingFirst() as MessageRepository.Diff
        }

        assertEquals(1, save().added.size)
        assertEquals(1, save().changed.size)
        offMain { dialog.persistentDataEraser.eraseAll().blockingAwait() }
        assertEquals(1, save().added.size)
    }

    private fun message(): Message =
        Proxy.newProxyInstance(Message::class.java.classLoader, arrayOf(Message::class.java)) { _, method, _ ->
            when (method.name) {
                "getJson" -> JSONObject().put("text", "sunny")
                "getTimestamp" -> 1L
                else -> null
            }
        } as Message

    /** Answers null but for the message factory, which the store takes and does not use here. */
    private fun <T> none(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            if (method.name == "getMessageFactory") none(MessageFactory::class.java) else null
        }
    )

    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().let { executor ->
        try { executor.submit(block).get() } finally { executor.shutdown() }
    }
}
