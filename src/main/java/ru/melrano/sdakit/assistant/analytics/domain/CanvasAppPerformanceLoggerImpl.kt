package ru.melrano.sdakit.assistant.analytics.domain

import javax.inject.Inject
import ru.melrano.sdakit.core.performance.logger.PerformanceLogger
import ru.melrano.sdakit.core.performance.logger.Trace
import ru.melrano.sdakit.core.performance.logger.domain.model.event.PerfEvent

/**
 * Traces of canvas apps go to the kit's performance logger; a trace begun by name alone starts
 * with an event of that name.
 */
internal class CanvasAppPerformanceLoggerImpl @Inject constructor(
    private val performanceLogger: PerformanceLogger
) : CanvasAppPerformanceLogger {

    override fun newTrace(name: String): Trace = newTrace(name, PerfEvent(name))

    override fun newTrace(name: String, startEvent: PerfEvent, storeInMemory: Boolean): Trace =
        performanceLogger.newTrace(name, startEvent, storeInMemory)
}
