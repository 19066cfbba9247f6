package ru.melrano.sdakit.core.logging.domain

import androidx.annotation.Keep

/**
 * Provides opportunity to setup logging in core-module while initializing the SDK
 */
@Keep
interface CoreLogger {
    /**
     * Logs verbose data
     *
     * @param tag Tag of logs
     * @param message Message to log
     * @param throwable Throwable for logging
     */
    fun v(tag: String, message: String, throwable: Throwable?)

    /**
     * Logs debug data
     *
     * @param tag Tag of logs
     * @param message Message to log
     * @param throwable Throwable for logging
     */
    fun d(tag: String, message: String, throwable: Throwable?)

    /**
     * Logs info data
     *
     * @param tag Tag of logs
     * @param message Message to log
     * @param throwable Throwable for logging
     */
    fun i(tag: String, message: String, throwable: Throwable?)

    /**
     * Logs warn data
     *
     * @param tag Tag of logs
     * @param message Message to log
     * @param throwable Throwable for logging
     */
    fun w(tag: String, message: String, throwable: Throwable?)

    /**
     * Logs error data
     *
     * @param tag Tag of logs
     * @param message Message to log
     * @param throwable Throwable for logging
     */
    fun e(tag: String, message: String, throwable: Throwable?)
}
