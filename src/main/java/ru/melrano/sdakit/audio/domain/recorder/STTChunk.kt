package ru.melrano.sdakit.audio.domain.recorder

import java.nio.ByteBuffer
import ru.melrano.sdakit.audio.domain.pool.PoolItem
import ru.melrano.sdakit.audio.domain.pool.toByteArray

/**
 * Convenience method to let library client not work with pools!
 */
fun sttChunk(data: ByteArray): PoolItem<ByteBuffer> {
    // wrap does not copy, so later changes to data show through the chunk.
    val byteBuffer = ByteBuffer.wrap(data)
    return PoolItem.wrap(byteBuffer)
}

/**
 * Convenience method to let library client not work with pools!
 */
fun PoolItem<ByteBuffer>.toByteArray(): ByteArray {
    return this.item.toByteArray()
}
