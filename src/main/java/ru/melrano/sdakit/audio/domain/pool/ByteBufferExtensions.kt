/*
 * ByteBuffer helpers for copying out data and for moving bytes between buffers without overflowing
 * the destination.
 */
package ru.melrano.sdakit.audio.domain.pool

import java.nio.ByteBuffer
import kotlin.math.min

/**
 * Reads through a duplicate, so this buffer's position stays unchanged.
 */
internal fun ByteBuffer.toByteArray() = ByteArray(remaining()).also {
    duplicate().get(it)
}

/**
 * Turns a filled and flipped buffer back into append mode: writing resumes after the existing
 * data, up to full capacity.
 */
internal fun ByteBuffer.prepareToWrite() {
    position(limit())
    limit(capacity())
}


/**
 * Copies the remaining bytes into a new buffer of the same kind (direct or heap),
 * flipped and ready for reading.
 */
internal fun ByteBuffer.copyData(): ByteBuffer {

    val result = if (isDirect) ByteBuffer.allocateDirect(remaining()) else ByteBuffer.allocate(remaining())
    result.put(duplicate())
    result.flip()
    return result
}

internal fun ByteBuffer.movePosition(delta: Int) {
    val newPosition = position() + delta
    position(newPosition)
}

internal fun ByteBuffer.putSafe(
    src: ByteBuffer
): Int {
    val count: Int
    if (remaining() >= src.remaining()) {
        count = src.remaining()
        put(src)
    } else {
        // src holds more than fits, so a slice capped at the free space is copied and src is
        // advanced by that count; with 3 bytes free and 10 in src, 3 are written and 7 stay in
        // src.
        count = remaining()
        src.slice().let {
            it.limit(count)
            src.movePosition(count)
            put(it)
        }
    }
    return count
}

internal fun ByteBuffer.putSafe(
    src: ByteArray,
    offset: Int
): Int {
    // Copies at most the free space, so a long array is cut short instead of overflowing.
    val count = min(remaining(), src.size - offset)
    put(src, offset, count)
    return count
}
