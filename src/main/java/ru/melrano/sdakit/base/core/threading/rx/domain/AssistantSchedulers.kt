package ru.melrano.sdakit.base.core.threading.rx.domain

import androidx.annotation.Keep
import io.reactivex.Scheduler

/**
 * Schedulers that a used in the Assistant SDK.
 */
@Keep
interface AssistantSchedulers {

    /**
     * Generic schedulers. See [ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers].
     */
    val mainSchedulers: RxSchedulers

    /**
     * Scheduler used to store data.
     */
    fun storage(): Scheduler

    /**
     * Scheduler for kpss tasks.
     */
    fun kpss(): Scheduler

    /**
     * Scheduler for the remote resource mapper.
     */
    fun remoteResourceMapper(): Scheduler

    /**
     * Scheduler for outgoing audio.
     */
    fun outgoingAudio(): Scheduler
}
