package ru.melrano.sdakit.core.utils

/**
 * Counter that fires actions on the first and the last start/stop calls.
 *
 * If you have a several functions to handle some kind of start/stop and want their call
 * to do some actions only on the first start call and only on the last stop. This class should
 * help you to avoid duplication.
 *
 * In example:
 *
 * ```kotlin
 *      class SomeStartStops {
 *          private val scope = StartedScope.threadSafe()
 *
 *          fun start1() {
 *              scope.start(::onFirstStarted)
 *          }
 *
 *          fun start2() {
 *              scope.start(::onFirstStarted)
 *          }
 *
 *          fun onFirstStarted() {
 *              // Some actions
 *          }
 *
 *          fun stop1() {
 *              scope.stop(::onLastStopped)
 *          }
 *
 *          fun stop2() {
 *              scope.stop(::onLastStopped)
 *          }
 *
 *          fun onLastStopped() {
 *              // Some actions
 *          }
 *      }
 * ```
 *
 * In example above the methods `onFirstStarted` and `onLastStopped` will be called only once
 * if the object call 4 methods [start1] - [start2] - [stop1] - [stop2] one after another.
 */
interface StartedScope {
    fun start(onFirstStarted: () -> Unit)

    fun stop(onLastStopped: () -> Unit)

    companion object {
        fun threadSafe(): StartedScope = ThreadSafeStartedScope()
    }
}

private class ThreadSafeStartedScope : StartedScope {
    private var startedCount = 0
    private val lock = Any()

    /**
     * The callback runs inside the lock before the count rises, so a concurrent start waits until
     * onFirstStarted has finished.
     */
    override fun start(onFirstStarted: () -> Unit) {
        synchronized(lock) {
            if (startedCount == 0) {
                onFirstStarted()
            }
            startedCount++
        }
    }

    /**
     * Each stop must pair with an earlier start. A stop at count 0 calls nothing, then fails the
     * check with IllegalStateException at count -1.
     */
    override fun stop(onLastStopped: () -> Unit) {
        synchronized(lock) {
            startedCount--
            if (startedCount == 0) {
                onLastStopped()
            }
            check(startedCount >= 0) { "Negative started count, count = $startedCount" }
        }
    }
}
