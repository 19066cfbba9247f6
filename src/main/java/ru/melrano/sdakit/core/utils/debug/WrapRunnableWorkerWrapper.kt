/*
 * A Scheduler.Worker that forwards disposal and its disposed state to originWorker, and passes
 * each scheduled Runnable through the subclass's wrap before scheduling it there with the same
 * delay.
 */
package ru.melrano.sdakit.core.utils.debug

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

internal abstract class WrapRunnableWorkerWrapper(val originWorker: Scheduler.Worker) :
    Scheduler.Worker() {

    override fun dispose() = originWorker.dispose()

    override fun isDisposed(): Boolean = originWorker.isDisposed

    override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
        val wrapped = wrap(run)
        return originWorker.schedule(wrapped, delay, unit)
    }

    protected abstract fun wrap(runnable: Runnable): Runnable

}
