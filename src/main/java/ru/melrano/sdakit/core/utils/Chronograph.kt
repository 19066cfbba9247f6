package ru.melrano.sdakit.core.utils

/**
 * Measures elapsed time.
 */
public interface Chronograph {
    /**
     * A method to start measuring.
     */
    public fun start()

    /**
     * A method to stop measuring.
     */
    public fun stop()

    /**
     * Elapsed time duration in milliseconds.
     */
    public fun durationMs(): Long
}
