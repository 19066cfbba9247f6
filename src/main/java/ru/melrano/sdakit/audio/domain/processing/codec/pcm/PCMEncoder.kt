/*
 * Passes PCM audio through unchanged into a target buffer. The constructor accepts only configs
 * whose outgoing and recording formats are equal and whose encoding is 16-bit or float PCM.
 * createTargetBuffer sizes the destination from the outgoing format, and encode copies as many
 * bytes of the chunk as fit. After release, encode copies nothing and returns -1, while reset does
 * nothing.
 */
package ru.melrano.sdakit.audio.domain.processing.codec.pcm

import java.nio.ByteBuffer

import ru.melrano.sdakit.audio.domain.AudioStreamEncoding
import ru.melrano.sdakit.audio.domain.createBuffer
import ru.melrano.sdakit.audio.domain.pool.movePosition
import ru.melrano.sdakit.audio.domain.processing.codec.AudioEncoder
import ru.melrano.sdakit.audio.domain.recorder.SpeechToTextAudioConfig

class PCMEncoder(private val config: SpeechToTextAudioConfig) : AudioEncoder {

    init {
        require(config.outgoingStreamFormat == config.recordingStreamFormat) {
            "The encoder doesn't support any transcoding operations"
        }
        when (config.outgoingStreamFormat.encoding) {
            AudioStreamEncoding.PCM_16BIT -> {
            }
            AudioStreamEncoding.PCM_FLOAT -> {
            }
            else -> {
                require(false) {
                    "The encoder supports only a PCM audio format"
                }
            }
        }
    }

    /**
     * Volatile so that a release made on another thread is seen by the next encode.
     */
    @Volatile
    private var released = false

    override fun createTargetBuffer(length: Int): ByteBuffer =
        config.outgoingStreamFormat.createBuffer(length)

    override fun encode(buffer: ByteBuffer, chunk: ByteBuffer): Int =
        // Don't need encoding anymore.
        if (released) {
            -1
        } else if (buffer.remaining() >= chunk.remaining()) {
            val fullEncoding: Int = chunk.remaining()
            buffer.put(chunk)
            fullEncoding
        } else {
            // The slice is taken before the chunk is moved, so subData starts at the old position.
            // For example, with 300 bytes free and a 1000-byte chunk, 300 bytes are copied and 700
            // are left in the chunk for the next call.
            val partialEncoding: Int = buffer.remaining()
            // limit source buffer with encoded length
            val subData: ByteBuffer = chunk.slice().apply { limit(partialEncoding) }
            // move source position forward for the rest of array
            chunk.movePosition(partialEncoding)
            buffer.put(subData)
            partialEncoding
        }

    override fun reset() {
    }

    override fun release() {
        released = true
    }
}
