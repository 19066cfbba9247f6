package ru.melrano.sdakit.smartapps.domain

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.messages.data.MessageData
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.MessageEnvelope
import ru.melrano.sdakit.messages.domain.interactors.MessageFactory
import ru.melrano.sdakit.messages.domain.interactors.hint.HintsMessageFactory
import ru.melrano.sdakit.messages.domain.models.Message
import ru.melrano.sdakit.messages.domain.models.MessageWithExtra
import ru.melrano.sdakit.messages.domain.models.hint.HintsMessage
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestMessage
import ru.melrano.sdakit.platform.layer.domain.LayerContext
import ru.melrano.sdakit.platform.layer.domain.PlatformContextFeature
import ru.melrano.sdakit.platform.layer.domain.PlatformContextProvider
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer
import ru.melrano.sdakit.platform.layer.domain.TextInput

/**
 * Routes a smart app's messages through the platform layer: what it sends goes out in its
 * context, and of what comes back it sees the messages addressed to it.
 */
internal class SmartAppMessageRouterImpl(
    private val platformLayer: PlatformLayer,
    private val messageFactory: MessageFactory,
    private val hintsMessageFactory: HintsMessageFactory,
) : SmartAppMessageRouter {

    private val activeApp = MutableStateFlow<AppInfo?>(null)
    private val features = MutableStateFlow<List<PlatformContextFeature>>(emptyList())
    private val contextProvider = object : PlatformContextProvider {
        override fun getActiveContext(): StateFlow<AppInfo?> = activeApp
        override val activeFeatures: StateFlow<List<PlatformContextFeature>> = features
    }
    private val extraMessages = CopyOnWriteArrayList<MessageEnvelope<MessageWithExtra>>()
    private val extraMessagesSubject = PublishSubject.create<MessageEnvelope<MessageWithExtra>>()
    private var extraMessagesSubscription: Disposable? = null

    /** An app's message carries that app; one without goes out for the app the router runs. */
    override fun sendMessage(message: MessageData): Maybe<Long> =
        platformLayer.getMessages()
            .processSystemMessages(
                Observable.just(if (message.appInfo != null) message else message.copy(appInfo = activeApp.value)),
                contextProvider
            )
            .firstElement()
            .map { it.id }

    override fun observeHints(): Observable<HintsMessage> =
        incoming().flatMapMaybe { Maybe.fromCallable<HintsMessage> { hintsMessageFactory.from(it.data.json) } }

    override fun sendText(text: String) {
        platformLayer.getMessages()
            .sendTextMessages(Observable.just(TextInput(text)), contextProvider)
            .firstElement()
            .subscribe()
    }

    override fun updateContext(context: MessageEnvelope<LayerContext>) {
        if (context.appInfo == activeApp.value) apply(context.message)
    }

    override fun start(context: LayerContext, isForeground: Boolean) {
        apply(context)
        extraMessages.clear()
        extraMessagesSubscription?.dispose()
        extraMessagesSubscription = observeMessageIds().subscribe { message ->
            val extra = MessageEnvelope(context.appInfo, MessageWithExtra(message.data, message.id))
            extraMessages.add(extra)
            extraMessagesSubject.onNext(extra)
        }
        if (isForeground) platformLayer.setContextProvider(contextProvider)
    }

    override fun sendAppMessage(message: AppMessage) {
        sendMessage(message.toMessageData()).subscribe()
    }

    override fun observeSuggests(): Observable<MessageEnvelope<SuggestMessage>> =
        platformLayer.observeSuggestMessages().map { MessageEnvelope(activeApp.value, it) }

    override fun observeMessageIds(): Observable<Id<Message>> =
        incoming().flatMapIterable { message ->
            messageFactory.fromSystemMessage(message.data.json.toString()).map { Id(it.message, message.id) }
        }

    override fun observeStringIds(): Observable<Id<String>> = platformLayer.getMessages().observeMessageIds()

    override fun getExtraMessages(): List<MessageEnvelope<MessageWithExtra>> = extraMessages.toList()

    override fun observeExtraMessages(): Observable<MessageEnvelope<MessageWithExtra>> = extraMessagesSubject

    private fun apply(context: LayerContext) {
        activeApp.value = context.appInfo
        features.value = context.features
    }

    /** The server's messages to the app the router runs. */
    private fun incoming(): Observable<Id<ru.melrano.sdakit.messages.data.Message>> =
        platformLayer.getMessages().observeMessages()
            .filter { it.data.appInfo != null && it.data.appInfo == activeApp.value }
}
