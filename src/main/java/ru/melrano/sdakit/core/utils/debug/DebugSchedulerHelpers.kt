/*
 * Wraps RxJava schedulers in a cached debug wrapper and picks a debugger for any scheduler; only
 * wrapped schedulers get a working one.
 */
package ru.melrano.sdakit.core.utils.debug

import io.reactivex.Scheduler
import io.reactivex.schedulers.SchedulerRunnableIntrospection
import java.lang.ref.WeakReference
import java.util.WeakHashMap

private const val TAG = "RX-DEBUG-TRACK"

/**
 * Wraps the scheduler into a cached [DebuggableScheduler]
 */
fun Scheduler.debuggable(): Scheduler {
    if (this is DebuggableScheduler) return this

    synchronized(debugSchedulers) {
        // The map holds the wrapper only weakly, so once the wrapper is collected this yields null
        // and a new wrapper is built and stored.
        debugSchedulers[this]?.get()?.let { return it }
        return DebuggableScheduler(this).also {
            debugSchedulers[this] = WeakReference(it)
        }
    }

}

/**
 * Gets [SchedulerDebugger]
 */
val Scheduler.debugger: SchedulerDebugger
    get() = if (this is DebuggableScheduler) Debugger(this) else NopDebugger(this)

/**
 * Holds references to instrumented schedulers
 */
private val debugSchedulers = WeakHashMap<Scheduler, WeakReference<DebuggableScheduler>>()

internal fun timestamp(): Long = System.currentTimeMillis()

/**
 * Peels nested introspection wrappers recursively until the innermost runnable is reached.
 */
internal fun Runnable.unwrap(): Runnable = if (this is SchedulerRunnableIntrospection) {
    wrappedRunnable.unwrap()
} else {
    this
}
