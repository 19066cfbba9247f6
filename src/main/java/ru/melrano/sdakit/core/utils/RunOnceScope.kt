package ru.melrano.sdakit.core.utils

/**
 * The scope that execute passed [block] once.
 *
 * @see simple
 * @see threadSafe
 */
interface RunOnceScope {
    /**
     * Execute [block] if it was called for the first time in the scope, otherwise do nothing.
     * @param block the code to be executed only once
     */
    fun run(block: () -> Unit)

    /**
     * simple() has no synchronization, so two threads calling run concurrently may both execute
     * their block. Either scope runs only the first block ever passed.
     */
    companion object {
        /**
         * Simple one-time execution scope implementation.
         * Use it only if guaranteed that [block] would be called from the definite thread.
         */
        fun simple(): RunOnceScope = SimpleRunOnceScope()

        /**
         * Thread safe one-time execution scope implementation.
         */
        fun threadSafe(): RunOnceScope = ThreadSafeRunOnceScope()
    }
}
