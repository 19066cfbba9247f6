package ru.melrano.sdakit.core.utils.debug

import io.reactivex.Scheduler

/**
 * Scheduler.debugger provides this. Only schedulers wrapped by debuggable() get a working
 * implementation.
 */
interface SchedulerDebugger {

    /**
     * Returns scheduler for delay tracking
     */
    fun trackDelay(): Scheduler

}
