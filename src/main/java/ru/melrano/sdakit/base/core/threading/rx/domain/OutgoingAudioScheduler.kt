package ru.melrano.sdakit.base.core.threading.rx.domain

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

/**
 * Scheduler of the outgoing audio stream: one thread, so chunks leave in the order they came.
 */
class OutgoingAudioScheduler : Scheduler() {

    private val delegate: Scheduler =
        Schedulers.from(Executors.newSingleThreadExecutor { Thread(it, "ASSISTANT_OUTGOING_AUDIO") })

    override fun createWorker(): Worker = delegate.createWorker()
}
