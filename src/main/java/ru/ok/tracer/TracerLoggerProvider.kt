package ru.ok.tracer

import ru.ok.tracer.utils.TracerLoggerDelegate

/**
 * Supplies the delegate that Tracer's own log lines go to.
 */
interface TracerLoggerProvider {
    fun getTracerLoggerDelegate(): TracerLoggerDelegate
}
