package ru.melrano.sdakit.core.utils.debug

import android.util.Log
import io.reactivex.Scheduler
import io.reactivex.schedulers.SchedulerRunnableIntrospection

/**
 * In Rx every Scheduler has its queue for [Runnable] execution.
 *
 * By wrapping the original Scheduler you can explore what operations were done before your
 * [Runnable] got its execution and how much time you waited. "Initiation time" of your Action
 * is the moment when you called [Worker.schedule] method in the origin wrapper [Scheduler.Worker]
 * instance. I.e. when you as a developer called the method [Worker.schedule] and then you need
 * to wait a moment until your action is executed (in the origin (out of the wrapper)
 * [Scheduler.Worker] instance).
 */
internal class TrackDelayScheduler(
    private val debugableScheduler: DebuggableScheduler
) : Scheduler() {

    data class LogEntry(
        /** Work item with which [start] and [end] correlates. */
        val runnable: Runnable,
        val start: Long,
        val end: Long,
        val stackTrace: String
    )

    override fun createWorker(): Worker {
        return TrackDelayWorker(debugableScheduler.createWorker())
    }

    inner class TrackDelayWorker(originWorker: Worker) :
        WrapRunnableWorkerWrapper(originWorker) {

        /**
         * Each worker holds its own subscription and its own log. Both live until dispose.
         */
        private val disposable = debugableScheduler.events.subscribe { event ->
            onEvent(event)
        }

        /** Accumulated log (delays) with thread identification. */
        private val log = hashMapOf<Thread, MutableList<LogEntry>>()

        private fun onEvent(event: DebuggableScheduler.Event) {
            when (event) {
                is DebuggableScheduler.Event.StartRunnable -> {
                    // Events and detectDelay can run on different threads, so every access to log
                    // is guarded by the map itself.
                    synchronized(log) {
                        val entries = log.getOrPut(event.thread) { mutableListOf() }
                        // An end of 0 marks an entry that is still running. The end-event search
                        // below depends on this.
                        entries.add(LogEntry(event.runnable, event.timeStamp, 0, event.stackTrace))
                    }
                }
                is DebuggableScheduler.Event.EndRunnable -> {
                    synchronized(log) {
                        val entries = log.getOrPut(event.thread) { mutableListOf() }
                        // find the start log event
                        var start: LogEntry? = null
                        // Searches from the newest entry backwards, so a runnable that runs
                        // repeatedly on one thread matches its latest unfinished start.
                        var iterator = entries.listIterator(entries.size)
                        while (start == null && iterator.hasPrevious()) {
                            val item = iterator.previous()
                            if (item.runnable == event.runnable && item.end == 0L) {
                                start = item
                            }
                        }
                        // If no start is found, the finished entry gets start 0, so its Duration
                        // equals the end timestamp.
                        start?.let { entries.remove(it) }

                        // replace it with the finished entry
                        entries.add(
                            LogEntry(
                                event.runnable, start?.start ?: 0, event.timeStamp, event.stackTrace
                            )
                        )
                    }
                }
            }
        }

        override fun dispose() {
            disposable.dispose()
            originWorker.dispose()
            synchronized(log) {
                log.clear()
            }
        }

        override fun wrap(runnable: Runnable): Runnable =
            TrackDelayRunnable(runnable)

        /**
         * The timestamp is taken when schedule wraps the runnable, not when it runs.
         */
        inner class TrackDelayRunnable(val originRunnable: Runnable) :
            Runnable, SchedulerRunnableIntrospection {

            /**
             * The starting time (an initiation of an action/runnable) - when your Runnable is scheduled.
             * We don't know at what time you've actually started the work Runnable, but the moment
             * when the work Runnable has started we know.
             */
            private val timestamp = ru.melrano.sdakit.core.utils.debug.timestamp()

            // Logs every entry on this thread that finished more than 500 ms after this runnable
            // was scheduled, in order of end time. Example: scheduled at 1000, an entry ending at
            // 1600 is logged with Delay 600.
            private fun detectDelay() {
                synchronized(log) {
                    val events = log[Thread.currentThread()] ?: return
                    events
                        .filter { it.end > timestamp + 500 } // delay is more than 500 millisec.
                        .sortedBy { it.end } // sort by the runnable termination time
                        .forEach { event ->
                            event.writeLog()
                        }
                }
            }

            // Delay is measured from this runnable's scheduling, not from the entry's own start.
            fun LogEntry.writeLog() {
                Log.e(
                    "RX-DEBUG-TRACK",
                    "\n" +
                            "Runnable: ${runnable.unwrap().javaClass.name}\n" +
                            "Start: $start\n" +
                            "End: $end\n" +
                            "Duration: ${end - start}\n" +
                            "Delay: ${end - timestamp}\n" +
                            "StackTrace: $stackTrace\n"
                )
            }

            // Lets unwrap and Rx introspection reach the original runnable.
            override fun getWrappedRunnable(): Runnable = originRunnable

            override fun run() {
                // Runs before the original, so the report covers work done on this thread while
                // this runnable waited.
                detectDelay()
                originRunnable.run()
            }

        }

    }

}
