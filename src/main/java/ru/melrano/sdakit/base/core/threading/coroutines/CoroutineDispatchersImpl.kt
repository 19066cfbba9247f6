/*
 * Overrides only sequentialWork, with a lazily created single-thread executor, so its tasks run
 * one at a time in submission order; the other dispatchers keep the interface defaults.
 */
package ru.melrano.sdakit.base.core.threading.coroutines

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

class CoroutineDispatchersImpl : CoroutineDispatchers {
    private val sequentialDispatcher: ExecutorCoroutineDispatcher by lazy {
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    override val sequentialWork: CoroutineDispatcher
        get() = sequentialDispatcher
}
