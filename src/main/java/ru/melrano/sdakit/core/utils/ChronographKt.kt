package ru.melrano.sdakit.core.utils

/**
 * Clock measures current time in nanoseconds for measuring elapsed time.
 */
public fun chronograph(nanoClock: () -> Long): Chronograph {
    return object : Chronograph {
        /**
         * Volatile so start and stop may run on different threads.
         */
        @Volatile
        private var startTime = 0L

        @Volatile
        private var stopTime = 0L

        /**
         * Only meaningful after start then stop; before the first stop, the result is negative.
         */
        override fun durationMs(): Long {
            // Truncates, e.g. 2_999_999 ns gives 2 ms.
            return (stopTime - startTime) / 1_000_000 // nano to milli
        }

        override fun start() {
            startTime = nanoClock()
        }

        override fun stop() {
            stopTime = nanoClock()
        }
    }
}
