/*
 * Wraps an action so that calls arriving less than delay ms after the last accepted call are
 * dropped.
 */
package ru.melrano.sdakit.core.utils

object ThrottlingUtils {
    fun <T> throttleFirst(delay: Long = 200, action: (T) -> Unit): (T) -> Unit {
        var lastEventTimeMs: Long = 0
        return { value ->
            val now = System.currentTimeMillis()
            if (now - lastEventTimeMs >= delay) {
                lastEventTimeMs = now
                action(value)
            }
        }
    }
}
