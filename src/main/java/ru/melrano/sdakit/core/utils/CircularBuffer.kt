/*
 * Keeps the latest capacity items and overwrites the oldest once it is full; get and iteration run
 * from oldest to newest. tail marks the last written slot. The start of the data moves only after
 * the buffer fills; until then items sit from slot 0 onward.
 */
package ru.melrano.sdakit.core.utils

import java.util.concurrent.atomic.AtomicInteger

public class CircularBuffer<T>(capacity: Int) : Iterable<T> {

    private val buffer = arrayOfNulls<Any>(capacity)
    public var size: Int = 0
        private set
    private var tail: Int = -1

    /**
     * Example: with capacity 3, adding a, b, c, d leaves tail at 0 and head at 1, so the order is
     * b, c, d.
     */
    private val head: Int get() =
        if (size == buffer.size)  (tail + 1) % size else 0

    public fun add(item: T) {
        tail = (tail + 1)  % buffer.size
        buffer[tail] = item
        if (size < buffer.size) size++
    }

    public fun clear() {
        tail = -1
        size = 0
        buffer.fill(null)
    }

    @Suppress("UNCHECKED_CAST")
    public fun get(index: Int): T {
        if (size == 0 || index >= size || index < 0) throw IndexOutOfBoundsException(index.toString())
        return if (size == buffer.size) {
            buffer[(head + index) % buffer.size] as T
        } else {
            buffer[index] as T
        }
    }

    override fun iterator(): Iterator<T> {

        return object : Iterator<T> {
            private val index = AtomicInteger(0)
            /**
             * Reads size live, so adds or clears made during iteration change which items are
             * visited.
             */
            override fun hasNext(): Boolean = (index.get() < size)
            override fun next(): T = get(index.getAndIncrement())
        }
    }
    public fun toList(): List<T> = iterator().asSequence().toList()
}
