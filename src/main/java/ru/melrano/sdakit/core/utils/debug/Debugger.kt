package ru.melrano.sdakit.core.utils.debug

import io.reactivex.Scheduler

/**
 * Debugger for scheduler
 */
internal class Debugger(
    val scheduler: DebuggableScheduler
) : SchedulerDebugger {

    /**
     * Wraps scheduler into [TrackDelayScheduler]
     */
    override fun trackDelay(): Scheduler {
        // Each call creates a new TrackDelayScheduler over the same instrumented scheduler.
        return TrackDelayScheduler(scheduler)
    }

}
