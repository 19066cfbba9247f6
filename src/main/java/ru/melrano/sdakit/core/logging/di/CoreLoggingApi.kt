/*
 * Declares what the logging feature exposes to other modules: its log repository and logger
 * factory.
 */
package ru.melrano.sdakit.core.logging.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.logging.domain.LogRepo
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

interface CoreLoggingApi : Api {

    val logRepo: LogRepo

    val loggerFactory: LoggerFactory
}
