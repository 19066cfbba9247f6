package ru.melrano.sdakit.core.di.platform

import android.util.Log

/**
 * Reporter of non-fatal faults of the kit: a fault is written to the platform log.
 */
object ErrorHandlerHolder {

    private const val TAG = "SDA/ErrorHandler"

    inline fun reportIf(condition: () -> Boolean) {
        if (condition()) {
            report(IllegalStateException("Non-fatal condition met"))
        }
    }

    fun report(error: Throwable) {
        Log.w(TAG, error.message, error)
    }
}
