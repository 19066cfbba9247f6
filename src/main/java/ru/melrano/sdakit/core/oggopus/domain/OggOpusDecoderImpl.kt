/*
 * Wraps a native Ogg Opus decoder reached through JNI. Raw Ogg bytes are copied out of a
 * ByteBuffer into native code, and decoded 48 kHz 16-bit PCM is read back into the caller's
 * buffer. The constructor loads the native library and initializes the decoder. If that fails,
 * initialized stays false and every member returns 0, an empty list or an empty string without
 * calling native code. Errors from init, write, read and reset are reported through
 * logger.logInternals.sendError, and in LOG_ALWAYS mode also to the core logger and log
 * repository, instead of being thrown.
 */
package ru.melrano.sdakit.core.oggopus.domain

import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import java.nio.ByteBuffer

internal class OggOpusDecoderImpl(
    loggerFactory: LoggerFactory
) : OggOpusDecoder {

    private val logger = loggerFactory.get("OggOpusDecoderImpl")

    /**
     * Set only after nativeInit returns without throwing; outside init it guards every native
     * call.
     */
    private var initialized = false

    init {
        // Passes 4 * 1024 * 1024 = 4,194,304 as maxPcmBufferSize. The Boolean result is ignored,
        // so a failure shows only through initialized staying false.
        init(4 * 1024 * 1024)
    }

    override fun writeRawForDecoding(rawData: ByteBuffer) {
        try {
            if (initialized) {
                // Copies all remaining bytes into a new array and advances rawData's position to
                // its limit. For example, position 10 and limit 110 give a 100-byte array.
                nativeWriteRawForDecoding(ByteArray(rawData.remaining()).also { rawData.get(it) })
            }
        } catch (t: RuntimeException) {
            val message = "Native OggOpusEncoder call nativeWriteRawForDecoding() ended up with an exception."
            val category = LogCategory.COMMON
            // sendError runs whatever the log mode; coreLogger and handleLogRepo run only in
            // LOG_ALWAYS.
            logger.logInternals.sendError(message, t)
            val core = logger.logInternals
            val tag = logger.tag
            if (core.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
                core.coreLogger.e(core.prepareTag(tag), message, t)
                core.handleLogRepo(tag, category, message)
            }
        }
    }

    /**
     * Returns the number of PCM bytes written, or 0 when the decoder is not initialized or a
     * RuntimeException occurs.
     */
    override fun readDecoded48KHzPcm16(outputPcmBuffer: ByteBuffer): Int {
        return try {
            if (initialized) {
                // The array is sized to the free space in the output buffer. With 3840 bytes
                // remaining and a native return of 1920, the position advances by 1920. A count
                // outside 0..pcm.size makes put throw IndexOutOfBoundsException, which the catch
                // turns into 0.
                val pcm = ByteArray(outputPcmBuffer.remaining())
                nativeReadDecoded48KHzPcm16(pcm).also { count -> outputPcmBuffer.put(pcm, 0, count) }
            } else 0
        } catch (t: RuntimeException) {
            val message = "Native OggOpusEncoder call nativeReadDecoded48KHzPcm16() ended up with an exception."
            val category = LogCategory.COMMON
            logger.logInternals.sendError(message, t)
            val core = logger.logInternals
            val tag = logger.tag
            if (core.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
                core.coreLogger.e(core.prepareTag(tag), message, t)
                core.handleLogRepo(tag, category, message)
            }
            0
        }
    }

    override fun reset() {
        try {
            if (initialized) {
                nativeResetState()
            }
        } catch (t: Throwable) {
            val message = "Native OggOpusEncoder call nativeResetState() ended up with an exception."
            val category = LogCategory.COMMON
            logger.logInternals.sendError(message, t)
            val core = logger.logInternals
            val tag = logger.tag
            if (core.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
                core.coreLogger.e(core.prepareTag(tag), message, t)
                core.handleLogRepo(tag, category, message)
            }
        }
    }

    override val comments: List<OggOpusComment>
        get() = if (initialized) deserializeComments(nativeGetComments() ?: emptyArray()) else emptyList()

    override val libraryVersion: String
        get() = if (initialized) nativeLibraryVersion().orEmpty() else ""

    /**
     * Returns true at once if already initialized, so a different size passed later has no effect.
     * Returns false if the library fails to load; otherwise returns whether nativeInit succeeded.
     * A later call can retry after the constructor's attempt failed.
     */
    fun init(maxPcmBufferSize: Int): Boolean {
        if (initialized) return true

        if (!NativeLibraryLoader.load(logger)) return false

        try {
            nativeInit(maxPcmBufferSize)

            val category = LogCategory.COMMON
            val core = logger.logInternals
            val tag = logger.tag
            if (core.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
                // Runs before initialized is set, so a throw from nativeLibraryVersion here lands
                // in the catch and leaves the decoder uninitialized.
                val message = "Native OggOpusDecoder was successfully initialized: ${nativeLibraryVersion()}"
                core.coreLogger.d(core.prepareTag(tag), message, null)
                core.handleLogRepo(tag, category, message)
            }

            // Set last, so any throw above leaves the decoder marked uninitialized.
            initialized = true
        } catch (t: Throwable) {
            val message = "Native OggOpusDecoder initialization ended up with an exception."
            val category = LogCategory.COMMON
            logger.logInternals.sendError(message, t)
            val core = logger.logInternals
            val tag = logger.tag
            if (core.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
                core.coreLogger.e(core.prepareTag(tag), message, t)
                core.handleLogRepo(tag, category, message)
            }
        }

        return initialized
    }


    /**
     * Implemented in native code; each is called only from init or while initialized is true.
     */
    private external fun nativeLibraryVersion(): String?

    private external fun nativeInit(maxPcmBufferSize: Int)

    private external fun nativeWriteRawForDecoding(rawData: ByteArray?)

    private external fun nativeReadDecoded48KHzPcm16(pcmBuffer: ByteArray?): Int

    private external fun nativeResetState()

    private external fun nativeGetComments(): Array<String>?
}
