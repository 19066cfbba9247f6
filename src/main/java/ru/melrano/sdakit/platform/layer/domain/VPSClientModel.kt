/*
 * Declares a voice client that takes pooled audio buffers, recording commands, system messages and
 * text input, and returns reactive streams of recording, speaking, listening and readiness flags,
 * recognized and final texts, audio chunks and errors. Streaming progress is exposed separately
 * through a StateFlow.
 */
package ru.melrano.sdakit.platform.layer.domain

import io.reactivex.Flowable
import io.reactivex.Observable
import java.nio.ByteBuffer
import kotlinx.coroutines.flow.StateFlow
import ru.melrano.sdakit.audio.domain.pool.PoolItem
import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.core.utils.WithLast
import ru.melrano.sdakit.messages.data.MessageData
import ru.melrano.sdakit.platform.layer.domain.errors.ErrorInfo
import ru.melrano.sdakit.platform.layer.domain.streaming.StreamingState

public interface VPSClientModel {

    /**
     * Input and output share the element type PoolItem<ByteBuffer>, so the call can sit inline in
     * an audio pipeline.
     */
    public fun processAudioInput(audioInput: Flowable<PoolItem<ByteBuffer>>): Flowable<PoolItem<ByteBuffer>>

    /**
     * Pairs the context provider with a stream of recording commands and yields a Boolean stream.
     */
    public fun withMeta(
        contextProvider: PlatformContextProvider,
        startStopRecording: Flowable<RecordingCommand>
    ): Flowable<Boolean>

    public fun setEcho(echo: Boolean, callback: (() -> Unit)? = null)

    public fun setDubbingEnabled(isDubbingEnabled: Boolean, callback: (() -> Unit)? = null)

    public fun observeEchoEnabled(): Observable<Boolean>

    public fun observeRecording(): Observable<Boolean>

    public fun observeSpeaking(): Observable<Boolean>

    public fun observeListening(): Observable<Boolean>

    public fun observeReady(): Observable<Boolean>

    public fun observeFinalTexts(): Observable<Id<String>>

    public fun observeRecognizedTexts(): Observable<Id<String>>

    public fun observeAudioChunks(): Observable<Id<WithLast<ByteArray>>>

    public fun observeTexts(): Observable<Id<WithLast<String>>>

    public fun observeErrors(): Observable<Id<ErrorInfo>>

    /**
     * Unlike the Observable members, this is a StateFlow, so any collector receives the current
     * value at once.
     */
    public fun getStreamingState(): StateFlow<StreamingState>

    public fun cancelMessage(messageId: Long)

    /**
     * Same inputs as PlatformMessages.processSystemMessages, with the argument order reversed.
     */
    public fun processSystemMessages(
        contextProvider: PlatformContextProvider,
        systemMessages: Observable<MessageData>
    ): Observable<Id<MessageData>>

    public fun sendTextRequest(
        contextProvider: PlatformContextProvider,
        textSource: Observable<TextInput>
    ): Observable<Id<String>>

    public fun start()

    public fun stop()
}
