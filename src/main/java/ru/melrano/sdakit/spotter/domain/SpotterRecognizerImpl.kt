package ru.melrano.sdakit.spotter.domain

import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.melrano.sdakit.audio.domain.recorder.AudioRecorder
import ru.melrano.sdakit.audio.domain.recorder.AudioRecorderFactory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.spotter.domain.config.SpotterFeatureFlag

/**
 * Activates the spotter in the mode of [SpotterFeatureFlag], then records the microphone and hands
 * each buffer to the spotter until stopped; each activation it hears is reported.
 */
internal class SpotterRecognizerImpl(
    private val spotter: Spotter,
    private val spotterFeatureFlag: SpotterFeatureFlag,
    private val audioRecorderFactory: AudioRecorderFactory,
    private val coroutineScope: CoroutineScope,
    loggerFactory: LoggerFactory,
) : SpotterRecognizer {

    private val logger = loggerFactory.get("SpotterRecognizer")
    private var activation: Job? = null
    private var recorder: AudioRecorder? = null
    private var recording: Disposable? = null
    private val activations = MutableSharedFlow<SpotterActivationEvent>(0, 1, BufferOverflow.DROP_OLDEST)

    @Synchronized
    override fun start() {
        if (activation != null) return
        activation = coroutineScope.launch {
            if (spotter.activate(spotterFeatureFlag.spotterActivationMode)) {
                listen()
            } else {
                logger.w { "Spotter ${spotter.getName()} is not active: the microphone stays closed" }
            }
        }
    }

    @Synchronized
    private fun listen() {
        // stop() may have come while the spotter was activating.
        if (activation == null || recording != null) return
        val audioRecorder = audioRecorderFactory.create()
        recorder = audioRecorder
        recording = audioRecorder.startRecording().subscribe({ buffer ->
            val chunk = ByteArray(buffer.item.remaining()).also { buffer.item.get(it) }
            buffer.release()
            val result = spotter.process(chunk)
            if (result.activation == Spotter.Activation.ACTIVATION) {
                logger.d { "Hot word \"${result.hotWord}\" heard" }
                spotter.resetState()
                activations.tryEmit(HotWordActivationEvent(result.hotWord))
            }
        }, { error ->
            logger.e(error) { "Recording for the spotter failed" }
        })
    }

    @Synchronized
    override fun stop() {
        activation?.cancel()
        activation = null
        recording?.dispose()
        recording = null
        recorder?.run {
            stopRecording()
            release()
        }
        recorder = null
    }

    override fun observeActivations(): Flow<SpotterActivationEvent> = activations.asSharedFlow()
}
