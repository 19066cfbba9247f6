package ru.melrano.sdakit.assistant.analytics.domain

import ru.melrano.sdakit.core.performance.logger.Trace
import ru.melrano.sdakit.core.performance.logger.domain.model.event.PerfEvent

/**
 * Interface for logging performance traces for canvas applications.
 */
interface CanvasAppPerformanceLogger {

    /**
     * Creates a new performance trace with the given name.
     *
     * @param name The name of the performance trace.
     * @return A `Trace` instance representing the created trace.
     */
    fun newTrace(name: String): Trace

    /**
     * Creates a new performance trace with the given name and start event.
     *
     * @param name The name of the performance trace.
     * @param startEvent The start event for the performance trace.
     * @param storeInMemory A flag indicating whether to store the trace in memory. Defaults to `false`.
     * @return A `Trace` instance representing the created trace.
     */
    fun newTrace(name: String, startEvent: PerfEvent, storeInMemory: Boolean = false): Trace
}
