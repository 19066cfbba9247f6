package ru.melrano.sdakit.dialog.domain.models

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import io.reactivex.Observable
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.messages.domain.models.text.ExpandPolicy
import ru.melrano.sdakit.messages.domain.models.text.TextMessage
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer
import ru.melrano.sdakit.platform.layer.domain.StartAudioRecordingSource
import ru.melrano.sdakit.state.KpssState
import ru.melrano.sdakit.state.domain.AssistantStateModel

/**
 * [AssistantTinyModel] over the platform layer's audio and messages and the assistant's state.
 * The KPSS state follows the state model between [start] and [stop].
 */
internal class AssistantTinyModelImpl(
    private val platformLayer: PlatformLayer,
    private val assistantStateModel: AssistantStateModel,
    dispatchers: CoroutineDispatchers
) : AssistantTinyModel {

    private val scope = CoroutineScope(SupervisorJob() + dispatchers.default)
    private val kpss = MutableStateFlow(KpssState.IDLE)
    private var kpssJob: Job? = null

    override val autoListening: Flow<*>
        get() = platformLayer.getAudio().observeAutoListeningMode().asFlow()

    override val incomingTextMessages: Flow<IncomingTextMessage>
        get() = incoming().filter { it.message.data is TextMessage }.map {
            IncomingTextMessage(null, it.message.id, (it.message.data as TextMessage).text, ExpandPolicy.AUTO_EXPAND)
        }

    override val incomingNonTextMessages: Flow<*>
        get() = incoming().filter { it.message.data !is TextMessage }.map { it.message }

    override val kpssState: StateFlow<KpssState> = kpss.asStateFlow()

    private fun incoming() = platformLayer.observeMessageEvents().asFlow().filter { !it.outgoing }

    override fun notifyStartAutoListening(source: StartAudioRecordingSource) {
        platformLayer.getAudio().startRecording(source)
    }

    override fun notifyStopRecording(byHotWord: Boolean) {
        platformLayer.getAudio().cancel()
    }

    override fun notifyStopPlaying() {
        platformLayer.getAudio().cancel()
    }

    override fun notifyStartRecording(source: StartAudioRecordingSource) {
        platformLayer.getAudio().startRecording(source)
    }

    override fun start(activity: Activity) {
        if (kpssJob != null) return
        kpssJob = scope.launch { assistantStateModel.observeKpssState().collect { kpss.value = it } }
    }

    override fun stop() {
        kpssJob?.cancel()
        kpssJob = null
    }

    private fun <T : Any> Observable<T>.asFlow(): Flow<T> = callbackFlow {
        val subscription = subscribe({ trySend(it) }, { close(it) }, { close() })
        awaitClose { subscription.dispose() }
    }
}
