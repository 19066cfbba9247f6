package ru.melrano.sdakit.base.core.threading.rx.domain

import androidx.annotation.Keep
import io.reactivex.Scheduler

/**
 * Generic set of schedulers used in the Assistant SDK.
 */
@Keep
interface RxSchedulers {

    /**
     * For operations on the main thread.
     * Usually the UI thread of Android app.
     */
    fun ui(): Scheduler

    /**
     * Regular IO tasks (file IO or network IO)
     */
    fun io(): Scheduler

    /**
     * Timeout operations
     */
    fun timeout(): Scheduler

    /**
     * Long-running computation operations
     */
    fun computation(): Scheduler

    /**
     * Create a single-threaded scheduler with a proper thread name
     * @param threadName - description name of the thread/scheduler
     */
    fun createSingleThreadScheduler(threadName: String): Scheduler
}
