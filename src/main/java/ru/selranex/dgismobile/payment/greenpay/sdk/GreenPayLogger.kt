package ru.selranex.dgismobile.payment.greenpay.sdk

import android.util.Log

/**
 * Log of the GreenPay button module, over the platform log.
 */
internal object GreenPayLogger {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun e(tag: String, message: String, t: Throwable? = null) {
        Log.e(tag, message, t)
    }
}
