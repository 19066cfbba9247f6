package ru.ok.tracer.utils

import android.content.Context
import provider.TracerLoggerProvider
import startup.StartupInitializer
import logging.TracerLogger

class LoggerInitializer : StartupInitializer<TracerLogger> {

    override fun dependencies(): List<Class<out StartupInitializer<*>>> {
        return emptyList()
    }

    override fun createLogger(context: Context): TracerLogger {
        TracerLogger.apply {
            // Only a Context implementing TracerLoggerProvider replaces the delegate; an exception
            // while reading it keeps the default one.
            try {
                if (context is TracerLoggerProvider) {
                    setDelegate(context.tracerLoggerDelegate)
                }
            } catch (e: Exception) {
                log("Falling back to default logger delegate")
            }
        }
        return TracerLogger
    }
}
