package ru.melrano.sdakit.embeddedsmartapps.domain

import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONObject
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.messages.data.MessageData
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.interactors.AppInfoJsonParser
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer
import ru.melrano.sdakit.smartapps.domain.SmartAppMessageRouter
import ru.melrano.sdakit.smartapps.domain.SmartAppRegistry
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsFeatureFlag
import ru.melrano.sdakit.state.domain.AssistantStateModel

/**
 * Connects the host's embedded smart apps to the assistant: the server's messages addressed to an
 * app reach its [EmbeddedSmartApp.handle], and what it sends goes to the server in its name.
 * While the flags keep embedded apps off, apps are kept but nothing reaches them.
 */
internal class EmbeddedSmartAppRegistryImpl(
    private val platformLayer: PlatformLayer,
    private val messageRouter: SmartAppMessageRouter,
    private val smartAppRegistry: SmartAppRegistry,
    private val appInfoJsonParser: AppInfoJsonParser,
    private val assistantStateModel: AssistantStateModel,
    private val featureFlag: SmartAppsFeatureFlag,
    loggerFactory: LoggerFactory,
) : EmbeddedSmartAppRegistry {

    private val logger = loggerFactory.get("EmbeddedSmartAppRegistry")
    private val connections = ConcurrentHashMap<AppInfo, Connection>()

    override fun register(app: EmbeddedSmartApp): EmbeddedSmartAppMessaging {
        val appInfo = app.appInfo
        connections.remove(appInfo)?.close()
        smartAppRegistry.register(appInfo)
        val connection = Connection(app, appInfo)
        connections[appInfo] = connection
        if (featureFlag.isEmbeddedAppsEnabled) connection.open()
        return connection
    }

    override fun release(app: EmbeddedSmartApp) {
        val appInfo = app.appInfo
        connections.remove(appInfo)?.close()
        smartAppRegistry.unregister(appInfo)
    }

    private inner class Connection(
        private val app: EmbeddedSmartApp,
        private val appInfo: AppInfo,
    ) : EmbeddedSmartAppMessaging {

        private val subscriptions = CompositeDisposable()
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        /** The ids of the messages this app got or sent, to tell its own speech from others'. */
        private val messageIds = ConcurrentHashMap.newKeySet<Long>()

        fun open() {
            subscriptions.add(
                platformLayer.getMessages().observeMessages()
                    .filter { (it.data.appInfo ?: it.data.json.optJSONObject("app_info")?.let(appInfoJsonParser::parse)) == appInfo }
                    .subscribe({ message ->
                        messageIds.add(message.id)
                        app.handle(EmbeddedSmartAppDataCommand(message.data.json.toString()), EmbeddedSmartAppMessageID(message.id))
                    }, { logger.e(it) { "messages to ${appInfo.systemName} failed" } })
            )
            assistantStateModel.observeKpssState().onEach { app.onAssistantStateUpdate(it) }.launchIn(scope)
            assistantStateModel.observeTtsState().onEach {
                app.onTtsStateUpdate(
                    if (it.isPlaying) EmbeddedTtsState.START else EmbeddedTtsState.STOP,
                    it.messageId in messageIds
                )
            }.launchIn(scope)
        }

        fun close() {
            subscriptions.dispose()
            scope.cancel()
        }

        override fun sendData(action: EmbeddedSmartAppServerAction): Maybe<EmbeddedSmartAppMessageID?> {
            if (!featureFlag.isEmbeddedAppsEnabled) return Maybe.empty()
            val payload = JSONObject()
                .put("app_info", appInfo.json)
                .put("server_action", JSONObject(action.payload))
                .put("type", action.actionType.value)
                .put("app_state", JSONObject(app.state))
            // Sent at once, as a host that drops the result expects; the result tells the id.
            val sent = messageRouter.sendMessage(MessageData(action.messageName, payload, appInfo))
                .doOnSuccess { messageIds.add(it) }
                .map { EmbeddedSmartAppMessageID(it) }
                .cache()
            val subscription = sent.subscribe({}, { logger.e(it) { "${appInfo.systemName} failed to send" } })
            subscriptions.add(subscription)
            sent.ignoreElement().onErrorComplete().subscribe { subscriptions.delete(subscription) }
            return sent
        }

        override suspend fun awaitSendDataOrNull(action: EmbeddedSmartAppServerAction): EmbeddedSmartAppMessageID? =
            suspendCancellableCoroutine { continuation ->
                val subscription = sendData(action).subscribe(
                    { continuation.resume(it) },
                    { continuation.resumeWithException(it) },
                    { continuation.resume(null) }
                )
                continuation.invokeOnCancellation { subscription.dispose() }
            }

        override fun cancelTts() {
            if (featureFlag.isEmbeddedCancelTtsEnabled) platformLayer.getAudio().cancel()
        }
    }
}
