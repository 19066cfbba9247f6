/*
 * Wraps another scheduler so each task it runs reports start and end events with time, thread and
 * a captured stack trace. createWorker wraps the origin worker, whose wrap hook turns a runnable
 * into a DebugRunnable. Running a DebugRunnable publishes to the shared events subject, so
 * subscribers see only events emitted after they subscribe.
 */
package ru.melrano.sdakit.core.utils.debug

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.SchedulerRunnableIntrospection
import io.reactivex.subjects.PublishSubject

internal class DebuggableScheduler(private val originScheduler: Scheduler) : Scheduler() {

    val events: Observable<Event> = PublishSubject.create()

    /**
     * The field is typed as Observable so outside code cannot emit; the cast back to
     * PublishSubject lets only this class push events.
     */
    private fun onEvent(event: Event) {
        (events as PublishSubject<Event>).onNext(event)
    }

    override fun createWorker(): Worker {
        val worker = originScheduler.createWorker()
        return DebugWorker(worker)
    }

    sealed class Event {
        data class StartRunnable(
            val runnable: Runnable,
            val timeStamp: Long,
            val thread: Thread,
            val stackTrace: String
        ) : Event()

        data class EndRunnable(
            val runnable: Runnable,
            val timeStamp: Long,
            val thread: Thread,
            val stackTrace: String
        ) : Event()
    }

    private inner class DebugWorker(originWorker: Worker) : WrapRunnableWorkerWrapper(originWorker) {
        override fun wrap(runnable: Runnable): Runnable {
            return DebugRunnable(runnable)
        }
    }

    inner class DebugRunnable(private val originRunnable: Runnable) : Runnable, SchedulerRunnableIntrospection {
        /**
         * Captured in the constructor, so it records the call stack that built the wrapper, not
         * the one that runs it.
         */
        private val stackTrace = Thread.currentThread().stackTrace
                .joinToString("\n") { it.toString() }

        override fun run() {
            onEvent(
                Event.StartRunnable(
                    runnable = originRunnable,
                    timeStamp = timestamp(),
                    thread = Thread.currentThread(),
                    stackTrace = stackTrace
                )
            )
            try {
                originRunnable.run()
            } finally {
                onEvent(
                    Event.EndRunnable(
                        runnable = originRunnable,
                        timeStamp = timestamp(),
                        thread = Thread.currentThread(),
                        stackTrace = stackTrace
                    )
                )
            }
        }

        override fun getWrappedRunnable(): Runnable {
            return originRunnable
        }

    }

}
