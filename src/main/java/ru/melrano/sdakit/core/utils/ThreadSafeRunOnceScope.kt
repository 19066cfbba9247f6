package ru.melrano.sdakit.core.utils

import java.util.concurrent.atomic.AtomicInteger

/**
 * This implementation uses [AtomicInteger] to ensure atomic operations.
 */
internal class ThreadSafeRunOnceScope : RunOnceScope {

    private val isActive = AtomicInteger(0) // 0 - inactive, 1 - active

    /**
     * getAndSet lets exactly one caller run its block; later calls, from any thread, are ignored
     * for the life of the object.
     */
    override fun run(block: () -> Unit) {
        // Execute the operation if there was no activity before (0 was replaced with 1)
        if (isActive.getAndSet(1) == 0) {
            block.invoke()
        }
    }
}
