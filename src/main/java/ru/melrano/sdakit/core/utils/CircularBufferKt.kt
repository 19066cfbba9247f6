/*
 * Joins the remaining bytes of the last numOfLastNeededElements buffers into one array, in
 * iteration order.
 */
package ru.melrano.sdakit.core.utils

import java.nio.ByteBuffer

public fun Iterable<ByteBuffer>.toByteArray(numOfLastNeededElements: Int): ByteArray {
    if (!iterator().hasNext() || numOfLastNeededElements < 1) {
        return ByteArray(0)
    }

    // If more elements are asked for than exist, this index is negative and every element is
    // taken.
    val firstNeededIndex = count() - numOfLastNeededElements
    val lastElements = filterIndexed { index, _ ->
        index >= firstNeededIndex
    }
    val totalSize: Int = lastElements
        .map { it.remaining() }
        .reduce { acc, i -> acc + i }

    val byteArray = ByteArray(totalSize)
    val buffer = ByteBuffer.wrap(byteArray)
    filterIndexed { index, _ -> index >= firstNeededIndex }.forEach { element ->
        buffer.put(element.duplicate())
    }

    return byteArray
}
