package ru.melrano.sdakit.audio.domain.recorder

import io.reactivex.Flowable
import io.reactivex.annotations.CheckReturnValue

import java.nio.ByteBuffer

import ru.melrano.sdakit.audio.domain.pool.PoolItem

/**
 * Позволяет записывать аудио.
 */
interface AudioRecorder {

    val isRecording: Boolean

    /**
     * Извлекает длину записи из аудио пакета [payload]
     */
    fun audioDataLength(payload: ByteArray): Int

    /**
     * Осуществляет запись аудио.
     */
    @CheckReturnValue
    fun startRecording(): Flowable<PoolItem<ByteBuffer>>

    fun stopRecording()

    fun release()

    companion object {
        internal const val AUDIO_RECORDER_INIT_ERROR = 1000
        internal const val AUDIO_RECORDER_NO_CODE_ERROR = 1001

        // buffer length in ms
        internal const val BUFFER_LENGTH_MS = 100
    }
}
