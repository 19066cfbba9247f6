package ru.melrano.sdakit.core.platform.domain.clock

/**
 * Abstraction to get the system time on the platform.
 * It is used when you need to make time measurements in the application.
 */
public interface PlatformClock {

    /**
     * Returns milliseconds since the start of the current thread
     *
     * @see [SystemClock.currentThreadTimeMillis]
     */
    public fun currentThreadTimeMillis(): Long

    /**
     * Returns milliseconds since boot, including time spent in sleep.
     *
     * @see [SystemClock.elapsedRealtime]
     */
    public fun elapsedRealtime(): Long

    /**
     * Returns nanoseconds since boot, including time spent in sleep.
     *
     * @see [SystemClock.elapsedRealtimeNanos]
     */
    public fun elapsedRealtimeNanos(): Long

    /**
     * Returns nanosecond time from a monotonic clock source.
     *
     * @see [System.nanoTime]
     */
    public fun nanoTime(): Long

    /**
     * Returns milliseconds since midnight, January 1, 1970 UTC.
     *
     * @see [System.currentTimeMillis]
     */
    public fun now(): Long

}
