package ru.melrano.sdakit.core.performance.logger.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Base structure for config for sending server events
 */
interface PerformanceLoggerFeatureFlag : FeatureFlag {
    /**
     * Performance logger enabled
     */
    fun isEnabled(): Boolean = false

    /**
     * Performance logger minimum batch size
     */
    fun minBatchSize(): Long = 0

    /**
     * Performance logger maximum batch size
     */
    fun maxBatchSize(): Long = 40

    /**
     * Performance logger interval between sending batches
     */
    fun sendingInterval(): Long = 1_800

    /**
     * Performance logger events limit in local database
     */
    fun dbEventLimit(): Long = 6_000
}
