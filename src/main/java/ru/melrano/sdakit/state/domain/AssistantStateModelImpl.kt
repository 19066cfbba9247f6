package ru.melrano.sdakit.state.domain

import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import ru.melrano.sdakit.platform.layer.domain.AudioState
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer
import ru.melrano.sdakit.state.KpssState
import ru.melrano.sdakit.state.TtsState

/**
 * The assistant's state from the platform layer: recording, speaking, or waiting for the answer to
 * a request; the spoken answer is the last message the layer received.
 */
internal class AssistantStateModelImpl(private val platformLayer: PlatformLayer) : AssistantStateModel {

    override fun observeKpssState(): Flow<KpssState> =
        Observable.combineLatest(
            platformLayer.getAudio().observeAudioStates(),
            platformLayer.getMessages().observeTyping().startWith(false)
        ) { audio: AudioState, typing: Boolean ->
            when {
                audio == AudioState.RECORDING -> KpssState.RECORD
                audio == AudioState.PLAYING -> KpssState.PLAYING
                typing -> KpssState.WAITING
                else -> KpssState.IDLE
            }
        }.distinctUntilChanged().asFlow()

    override fun observeTtsState(): Flow<TtsState> =
        Observable.combineLatest(
            platformLayer.getAudio().observeAudioStates(),
            platformLayer.getMessages().observeMessages().map { it.id }.startWith(NO_MESSAGE)
        ) { audio: AudioState, messageId: Long ->
            TtsState(isPlaying = audio == AudioState.PLAYING, messageId = messageId)
        }.distinctUntilChanged().asFlow()

    private fun <T : Any> Observable<T>.asFlow(): Flow<T> = callbackFlow {
        val subscription = subscribe({ trySend(it) }, { close(it) }, { close() })
        awaitClose { subscription.dispose() }
    }

    private companion object {
        const val NO_MESSAGE = -1L
    }
}
