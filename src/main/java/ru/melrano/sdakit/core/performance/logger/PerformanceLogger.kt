/*
 * Contract for timing code blocks, creating named traces, reporting single events and request
 * durations, and controlling the logger's configuration and start and stop lifecycle.
 */
package ru.melrano.sdakit.core.performance.logger

import ru.melrano.sdakit.core.performance.logger.config.Config
import ru.melrano.sdakit.core.performance.logger.domain.model.event.PerfEvent

public interface PerformanceLogger {
    public fun getTraceFromMemory(name: String): Trace?

    public fun handleConfigChanged()

    public fun measure(name: String, block: () -> Unit)

    /**
     * Returns whatever the block returns.
     */
    public fun <T> measureAndGet(name: String, block: () -> T): T

    /**
     * storeInMemory defaults to false; the stub implementation ignores it, and its
     * getTraceFromMemory always returns null.
     */
    public fun newTrace(
        name: String,
        startEvent: PerfEvent,
        storeInMemory: Boolean = false,
    ): Trace

    public fun recordUrlRequestDuration(
        eventName: String,
        url: String,
        duration: Long,
        params: Map<String, String>
    )

    public fun sendSingleEvent(
        event: PerfEvent,
        delta: Long,
    )

    public fun setConfig(config: Config)

    public fun start()

    public fun stop()
}
