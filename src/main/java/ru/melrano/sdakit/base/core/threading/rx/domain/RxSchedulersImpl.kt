/*
 * Maps the generic scheduler roles onto the standard RxJava and RxAndroid schedulers, with
 * timeouts kept on one shared executor thread.
 */
package ru.melrano.sdakit.base.core.threading.rx.domain

import androidx.annotation.Keep
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

@Keep
class RxSchedulersImpl : RxSchedulers {

    companion object {
        private val TIMEOUT: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    }

    override fun ui(): Scheduler = AndroidSchedulers.mainThread()

    override fun io(): Scheduler = Schedulers.io()

    /**
     * Each call wraps the same companion executor, so timeout work from every caller is serialized
     * on one thread.
     */
    override fun timeout(): Scheduler = Schedulers.from(TIMEOUT)

    override fun computation(): Scheduler = Schedulers.computation()

    /**
     * Every call creates its own executor, so two calls with the same name give two separate
     * threads.
     */
    override fun createSingleThreadScheduler(threadName: String): Scheduler =
        Schedulers.from(
            Executors.newSingleThreadScheduledExecutor { r ->
                Thread(r, threadName)
            })
}
