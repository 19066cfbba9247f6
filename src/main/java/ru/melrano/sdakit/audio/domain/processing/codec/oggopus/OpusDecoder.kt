/*
 * Decodes Ogg Opus input into 48 kHz mono 16-bit PCM by handing a slice of each chunk to the
 * wrapped OggOpusDecoder and draining its output into the caller's buffer. decode checks arguments
 * and sizes a scratch buffer, then regularDecode feeds and drains; decoder state persists between
 * calls until reset.
 */
package ru.melrano.sdakit.audio.domain.processing.codec.oggopus

import java.nio.Buffer
import java.nio.ByteBuffer

import ru.melrano.sdakit.audio.config.TtsEngineDecoder
import ru.melrano.sdakit.audio.domain.AudioStreamChannel
import ru.melrano.sdakit.audio.domain.AudioStreamEncoding
import ru.melrano.sdakit.audio.domain.AudioStreamFormat
import ru.melrano.sdakit.audio.domain.processing.codec.AudioDecoder
import ru.melrano.sdakit.core.oggopus.domain.OggOpusDecoder

/**
 * AudioDecoder for opus codec
 */
public class OpusDecoder(
    private val oggOpusDecoder: OggOpusDecoder
) : AudioDecoder {

    /**
     * Scratch buffer sized to the target's capacity, created on the first decode and replaced
     * whenever that capacity changes.
     */
    private lateinit var tempBuffer: ByteBuffer

    override val audioStreamFormat: AudioStreamFormat = AudioStreamFormat(
        samplingRate = 48000,
        encoding = AudioStreamEncoding.PCM_16BIT,
        channel = AudioStreamChannel.MONO
    )

    override val decoder: TtsEngineDecoder = TtsEngineDecoder.OPUS_HQ


    private fun regularDecode(buffer: ByteBuffer, chunk: ByteArray, offset: Int): Int {
        // Input is capped by the target's free space: with 100 bytes remaining, a 300-byte chunk
        // and offset 50, bytes 50 to 149 are fed.
        val length = Math.min(buffer.remaining(), chunk.size - offset)
        val remained = ByteBuffer.wrap(chunk, offset, length)
        oggOpusDecoder.writeRawForDecoding(remained)
        var decoded = 0
        do {
            val unitDecoded = oggOpusDecoder.readDecoded48KHzPcm16(tempBuffer)
            if (unitDecoded > 0) {
                (tempBuffer as Buffer).flip()
                buffer.put(tempBuffer.array(), 0, unitDecoded)
            }
            decoded += unitDecoded
        } while (unitDecoded != 0)
        return decoded
    }

    override fun decode(buffer: ByteBuffer, chunk: ByteArray, offset: Int): Int {
        // A full target or empty chunk returns 0 before the offset is checked.
        if (!buffer.hasRemaining() || chunk.isEmpty()) {
            return 0
        } else if (offset < 0 || offset >= chunk.size) {
            return AudioDecoder.DECODE_ERROR
        }
        if (::tempBuffer.isInitialized) {
            if (tempBuffer.capacity() != buffer.capacity()) {
                tempBuffer = ByteBuffer.allocateDirect(buffer.capacity())
            }
        } else {
            tempBuffer = ByteBuffer.allocateDirect(buffer.capacity())
        }

        return regularDecode(buffer, chunk, offset)
    }

    override fun reset() {
        oggOpusDecoder.reset()
    }
}
