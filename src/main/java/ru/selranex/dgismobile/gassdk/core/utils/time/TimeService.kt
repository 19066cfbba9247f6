/*
 * Gives wall-clock milliseconds and monotonic nanoseconds, read fresh on every property access.
 */
package ru.selranex.dgismobile.gassdk.core.utils.time

object TimeService {

    val systemTimeMillis: Long
        get() = System.currentTimeMillis()

    val systemTimeNano: Long
        get() = System.nanoTime()
}
