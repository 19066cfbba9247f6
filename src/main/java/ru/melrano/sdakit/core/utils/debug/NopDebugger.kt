package ru.melrano.sdakit.core.utils.debug

import io.reactivex.Scheduler

/**
 * Debugger that does nothing
 */
internal class NopDebugger(
    val scheduler: Scheduler
) : SchedulerDebugger {

    /**
     * Returns the original scheduler
     */
    override fun trackDelay(): Scheduler {
        // No instrumentation exists, so the plain scheduler is returned unchanged.
        return scheduler
    }

}
