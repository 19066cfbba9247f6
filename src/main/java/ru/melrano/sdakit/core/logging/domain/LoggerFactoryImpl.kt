/*
 * Creates a new LocalLogger for each call, and every logger shares this factory's internals; lazy
 * defers that creation until first access.
 */
package ru.melrano.sdakit.core.logging.domain

import kotlin.Lazy

/**
 * The default implementation of [LoggerFactory].
 */
public class LoggerFactoryImpl internal constructor(private val logInternals: LogInternals) : LoggerFactory {
    override fun get(tag: String): LocalLogger {
        return LocalLogger(tag, logInternals)
    }

    override fun lazy(tag: String): Lazy<LocalLogger> = kotlin.lazy { get(tag) }
}
