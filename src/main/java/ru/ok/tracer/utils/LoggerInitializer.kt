/*
 * Startup initializer that points TracerLogger at a delegate taken from the passed context when
 * that context implements TracerLoggerProvider, otherwise leaving the default delegate in place.
 */
package ru.ok.tracer.utils

import android.content.Context
import androidx.startup.Initializer
import ru.ok.tracer.TracerLoggerProvider

class LoggerInitializer : Initializer<TracerLogger> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context): TracerLogger {
        TracerLogger.apply {
            try {
                if (context is TracerLoggerProvider) {
                    setDelegate(context.getTracerLoggerDelegate())
                }
            } catch (e: Exception) {
                log("Falling back to default logger delegate")
            }
        }
        return TracerLogger
    }
}
