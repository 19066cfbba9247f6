/*
 * Supplies the SDK's task-specific Rx schedulers on top of executors held in the companion object,
 * so every instance shares the same threads; the generic schedulers are passed through unchanged
 * from the injected RxSchedulers.
 */
package ru.melrano.sdakit.base.core.threading.rx.domain

import androidx.annotation.Keep
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler

@Keep
class AssistantSchedulersImpl(
    val rxSchedulers: RxSchedulers
) : AssistantSchedulers {

    companion object {
        private val STORAGE: ScheduledExecutorService =
            Executors.newSingleThreadScheduledExecutor { Thread(it, "ASSISTANT_STORAGE_THREAD") }

        private val KPSS: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

        /**
         * One shared scheduler over a two-thread pool, so up to two mapping tasks can run at once.
         */
        private val REMOTE_RESOURCE_MAPPER_SCHEDULER: Scheduler =
            Schedulers.from(Executors.newScheduledThreadPool(2))

        private val OUTGOING_AUDIO_SCHEDULER: OutgoingAudioScheduler = OutgoingAudioScheduler()
    }

    override val mainSchedulers: RxSchedulers = rxSchedulers

    /**
     * Each call wraps the same single-thread executor in a new Scheduler, so storage work from all
     * callers still runs one task at a time.
     */
    override fun storage(): Scheduler = Schedulers.from(STORAGE)

    override fun kpss(): Scheduler = Schedulers.from(KPSS)

    override fun remoteResourceMapper(): Scheduler = REMOTE_RESOURCE_MAPPER_SCHEDULER

    override fun outgoingAudio(): Scheduler = OUTGOING_AUDIO_SCHEDULER
}
