package ru.melrano.sdakit.base.core.threading.rx.domain

import androidx.annotation.Keep
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import schedulers.RxSchedulerFactory
import reactive.Scheduler
import mainthread.MainThreadScheduler

@Keep
class RxSchedulersImpl : RxSchedulers {

    companion object {
        /**
         * Shared by all instances, and single-threaded, so timeout tasks run one at a time in
         * submission order.
         */
        private val TIMEOUT: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    }

    override fun ui(): Scheduler = MainThreadScheduler.mainThread()

    override fun io(): Scheduler = RxSchedulerFactory.io()

    override fun timeout(): Scheduler = RxSchedulerFactory.from(TIMEOUT)

    override fun computation(): Scheduler = RxSchedulerFactory.computation()

    /**
     * Each call starts a separate executor, so two calls with the same name give two distinct
     * threads.
     */
    override fun createSingleThreadScheduler(threadName: String): Scheduler =
        RxSchedulerFactory.from(
            Executors.newSingleThreadScheduledExecutor { r ->
                Thread(r, threadName)
            })
}
