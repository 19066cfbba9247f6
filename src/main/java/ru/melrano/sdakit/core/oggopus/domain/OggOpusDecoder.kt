package ru.melrano.sdakit.core.oggopus.domain

import java.nio.ByteBuffer

/**
 * Allows to decode OggOpus raw data into PCM 16bit
 */
interface OggOpusDecoder {

    /**
     * Writes raw data for decoding.
     *
     * @param [rawData] raw bytes of Ogg/Opus related data (Including header info if needed)
     */
    fun writeRawForDecoding(rawData: ByteBuffer)

    /**
     * Attempts to read decoded PCM 16bit 48kHz data:
     * - decodes as much as internal read buffer is filled of already, otherwise it returns, and gets
     *   called again the next time more data is available from user using [writeRawForDecoding]
     * - returns rest of PCM data that has already been decoded if any
     * - as soon as PCM 48kHz data is read it is considered as read by the user,
     *   it won't be returned afterwards
     *
     * @param [outputPcmBuffer] bytes read here in PCM 16bit 48kHz format if they are ready
     * @return number of bytes read into [outputPcmBuffer]
     */
    fun readDecoded48KHzPcm16(outputPcmBuffer: ByteBuffer): Int

    /**
     * Gets Ogg/Opus file related comments
     */
    val comments: List<OggOpusComment>

    /**
     * Gets Ogg/Opus library version
     */
    val libraryVersion: String

    /**
     * Resets an internal state of Ogg/Opus decoder
     */
    fun reset()
}
