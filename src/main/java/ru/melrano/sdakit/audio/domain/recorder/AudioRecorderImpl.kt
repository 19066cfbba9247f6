/*
 * Records microphone audio with an AudioRecord created for each subscription and emits each read
 * as a pooled ByteBuffer through a Flowable. A subscription runs the whole lifecycle on one
 * dedicated thread: it starts the native recorder, loops reading into pool buffers and emitting
 * them, then releases the recorder and completes. The volatile started flag links that loop to
 * callers: subscribing sets it, stopRecording or a failure clears it, and the loop exits at its
 * next check. The loop returns a buffer to the pool itself only when a read fails or the emitter
 * is cancelled; otherwise the buffer goes to the subscriber.
 */
package ru.melrano.sdakit.audio.domain.recorder

import android.media.AudioRecord
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.annotations.CheckReturnValue
import java.nio.ByteBuffer
import javax.inject.Inject
import ru.melrano.sdakit.audio.domain.audioDataLength
import ru.melrano.sdakit.audio.domain.createBuffer
import ru.melrano.sdakit.audio.domain.pool.Pool
import ru.melrano.sdakit.audio.domain.pool.PoolItem
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.logging.domain.LocalLogger
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.performance.PerformanceEvent
import ru.melrano.sdakit.core.performance.PerformanceMetricReporter

/**
 * Implementation for [AudioRecorder] that uses Android [android.media.AudioRecord] to record data
 * and emits buffers with received data from Flowable.
 */
internal class AudioRecorderImpl @Inject constructor(
    private val audioRecordFactory: AudioRecordFactory,
    private val rxSchedulers: RxSchedulers,
    private val performanceMetricReporter: PerformanceMetricReporter,
    private val config: SpeechToTextAudioConfig,
    private val threadManager: AudioThreadManager,
    val loggerFactory: LoggerFactory
) : AudioRecorder {

    companion object {
        // we will record 50 buffers of 100 milliseconds (100msc each in 16 Khz = 3200 bytes)
        private const val BUFFERS_COUNT = 50
    }

    /**
     * True from subscription until stopRecording or a start or read failure; the recorder thread
     * polls it while other threads write it, hence volatile.
     */
    @Volatile
    private var started = false

    /**
     * Set only after native recording has begun, and cleared once stopRecording has released the
     * recorder.
     */
    @Volatile
    private var working = false

    /**
     * The read loop blocks this single thread, so a second subscription waits until the first
     * recording finishes.
     */
    private val scheduler = rxSchedulers.createSingleThreadScheduler(
        threadName = "evlatix-audio-recorder"
    )

    private val logger: LocalLogger = loggerFactory.get("AudioRecorderImpl")

    /**
     * The pool holds 50 buffers of 100 ms of audio each; for the 16 kHz mono 16-bit format that is
     * 16000 × 2 × 0.1 = 3200 bytes.
     */
    private val buffersPool: Pool<ByteBuffer> = Pool(
        { config.recordingStreamFormat.createBuffer(100) },
        initialSize = BUFFERS_COUNT,
        maxSize = BUFFERS_COUNT
    )

    override fun audioDataLength(payload: ByteArray): Int {
        return config.recordingStreamFormat.audioDataLength(payload)
    }

    override val isRecording: Boolean
        get() = started

    /**
     * Observer should use it to get audio data buffers from the recorder.
     */
    @CheckReturnValue
    override fun startRecording(): Flowable<PoolItem<ByteBuffer>> {
        logger.v { "startRecording: start recording" }

        performanceMetricReporter.report(PerformanceEvent.AUDIO_RECORDER_START)

        // doOnSubscribe runs on the subscribing thread before the scheduled source, so started is
        // already true when the loop first checks it.
        return Flowable.create<PoolItem<ByteBuffer>>({ emitter ->
            val audioRecord = audioRecordFactory.create(config.recordingStreamFormat)
            if (startRecording(emitter, audioRecord)) {
                doActualRecording(emitter, audioRecord)
                stopRecording(emitter, audioRecord)
            } else {
                // The error has already been emitted, so the only step left is freeing the
                // recorder.
                audioRecord.release()
            }
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(scheduler)
            .doOnSubscribe { started = true }
    }

    private fun startRecording(
        emitter: FlowableEmitter<PoolItem<ByteBuffer>>,
        audioRecord: AudioRecord
    ): Boolean {
        // Runs on the recorder thread, so any priority change applies to the read loop.
        threadManager.configureSpeechToTextThread()

        // An uninitialized recorder is reported with code 1000 and is never started.
        if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
            started = false
            emitter.onError(AudioRecorderException(1000))
            return false
        }

        try {
            performanceMetricReporter.report(PerformanceEvent.AUDIO_RECORD_START)
            audioRecord.startRecording()
        } catch (e: IllegalStateException) {
            logger.e(e) { "Failed to start recording audio" }
            started = false
            emitter.onError(AudioRecorderException(e))
            return false
        }
        logger.d { "Recording started" }

        working = true
        return true
    }

    private fun doActualRecording(
        emitter: FlowableEmitter<PoolItem<ByteBuffer>>,
        audioRecord: AudioRecord
    ) {
        // A loop pass ends with one of three outcomes: an emitted buffer, an emitted error, or a
        // release on cancellation.
        while (started && !emitter.isCancelled) {
            // Sequentially push data with strong order preservation:
            // generate pooled buffers for data
            val buffer = buffersPool.getItem()
            // clear, without zeroing
            val byteBuffer = buffer.item.apply {
                clear()
            }

            // read from native audio recorder
            val readSamples = audioRecord.read(byteBuffer, byteBuffer.remaining())
            // A negative result is an error code. The buffer goes back to the pool, started is
            // cleared, and continue ends the loop. The onComplete that follows has no effect
            // because the emitter has already terminated.
            if (readSamples < 0) {
                val error = "Error reading audio recorder buffer: $readSamples"
                logger.e { error }
                emitter.onError(AudioRecorderException(readSamples))
                buffer.release()
                started = false
                continue
            } else {
                byteBuffer.apply {
                    // This exposes only the bytes read: if a 3200-byte buffer receives 1600 bytes,
                    // the limit becomes 1600.
                    position(0)
                    limit(readSamples)
                }
            }

            logger.v { "Recorded $readSamples bytes" }

            // Checked again because cancellation can happen during the blocking read, and a
            // cancelled emitter should not receive the buffer.
            if (emitter.isCancelled) {
                buffer.release()
                break
            }

            emitter.onNext(buffer)
        }
    }

    private fun stopRecording(
        emitter: FlowableEmitter<PoolItem<ByteBuffer>>,
        audioRecord: AudioRecord
    ) {
        try {
            performanceMetricReporter.report(PerformanceEvent.AUDIO_RECORD_STOP)
            audioRecord.release()
            logger.d { "Recording complete" }
            emitter.onComplete()
        } catch (e: IllegalStateException) {
            logger.e(e) { "Failed to stop recording audio" }
            emitter.onError(AudioRecorderException(e))
        }
        working = false
    }

    override fun stopRecording() {
        logger.v { "stopRecording: stop recording" }

        performanceMetricReporter.report(PerformanceEvent.AUDIO_RECORDER_STOP)

        logger.d { "stop audio recording worker" }

        // Only clears the flag; the recorder thread stops after its current read returns.
        started = false
    }

    /**
     * Release method not used in recorder.
     */
    override fun release() = Unit
}
