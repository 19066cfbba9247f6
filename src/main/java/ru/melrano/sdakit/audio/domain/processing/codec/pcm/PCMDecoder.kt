package ru.melrano.sdakit.audio.domain.processing.codec.pcm

import java.nio.ByteBuffer
import kotlin.math.min

import ru.melrano.sdakit.audio.config.TtsEngineDecoder
import ru.melrano.sdakit.audio.domain.AudioStreamChannel
import ru.melrano.sdakit.audio.domain.AudioStreamEncoding
import ru.melrano.sdakit.audio.domain.AudioStreamFormat
import ru.melrano.sdakit.audio.domain.processing.codec.AudioDecoder

/**
 * Стратегия для поточного декодирования [AudioStreamEncoding.PCM_16BIT] (integer) PCM формата,
 * в буфер фиксированного размера.
 */
class PCMDecoder : AudioDecoder {

    private var cleanSession = true
    private val headerBuffer = mutableListOf<Byte>()

    override val audioStreamFormat = AudioStreamFormat(
        24000,
        AudioStreamEncoding.PCM_16BIT,
        AudioStreamChannel.MONO
    )

    override val decoder: TtsEngineDecoder = TtsEngineDecoder.DEFAULT

    private fun cleanSessionDecode(buffer: ByteBuffer, chunk: ByteArray, offset: Int): Int {
        val remaining = chunk.size - offset

        if (headerBuffer.isEmpty()) {
            // starting decode session
            //
            // Here we try to split wave header content to the separate buffer and skip it,
            // so that only the audio data gets into the target buffer.

            if (remaining < RIFF_HEADER.size) {
                // We cannot detect whether the wave header is present. So accumulate what we have to this point
                for (i in 0 until remaining) {
                    headerBuffer.add(chunk[i + offset])
                }
                return remaining
            }

            if (!isRiffHeader(chunk, offset)) {
                // No wave header. Assume that we are in common stream. No need to separate anything.
                // Reset the session type.
                cleanSession = false
                return regularDecode(buffer, chunk, offset)
            }
            // In the other case we already detected that the chunk contains the wave header start
            // So check if the full header fit the chunk.
            if (remaining < RIFF_HEADER_LENGTH) {
                // fill buffers and force loop continue by return
                for (i in 0 until remaining) {
                    headerBuffer.add(chunk[i + offset])
                }
                return remaining
            }
            // Got the wave header fully. So reset the session type.
            cleanSession = false
            return regularDecode(buffer, chunk, offset + RIFF_HEADER_LENGTH) + RIFF_HEADER_LENGTH
        }

        // Restoring the wave header sequence

        if (headerBuffer.size + remaining < RIFF_HEADER_LENGTH) {
            // force fill the buffer and continue waiting
            for (i in 0 until remaining) {
                headerBuffer.add(chunk[i + offset])
            }
            return remaining
        }

        // Got the wave header fully. Reset the session type.
        cleanSession = false
        val restored = RIFF_HEADER_LENGTH - headerBuffer.size
        return regularDecode(buffer, chunk, offset + restored) + restored
    }

    private fun regularDecode(buffer: ByteBuffer, chunk: ByteArray, offset: Int): Int {
        val limit = min(buffer.remaining(), chunk.size - offset)
        buffer.put(chunk, offset, limit)
        return limit
    }

    override fun decode(buffer: ByteBuffer, chunk: ByteArray, offset: Int): Int {
        if (!buffer.hasRemaining()) {
            return 0
        }
        if (chunk.isEmpty()) {
            return 0
        }
        if (offset < 0 || offset >= chunk.size) {
            return -1
        }

        return if (cleanSession) {
            cleanSessionDecode(buffer, chunk, offset)
        } else {
            regularDecode(buffer, chunk, offset)
        }
    }

    override fun reset() {
        cleanSession = true
        headerBuffer.clear()
    }

    companion object {
        // RIFF header length.
        private const val RIFF_HEADER_LENGTH: Int = 44
        private val RIFF_HEADER: ByteArray = "RIFF".toByteArray(Charsets.US_ASCII)

        // checks whether the RIFF literal starts at the given offset
        private fun isRiffHeader(data: ByteArray, offset: Int): Boolean =
            data[offset + 0] == RIFF_HEADER[0] &&
                data[offset + 1] == RIFF_HEADER[1] &&
                data[offset + 2] == RIFF_HEADER[2] &&
                data[offset + 3] == RIFF_HEADER[3]
    }
}
