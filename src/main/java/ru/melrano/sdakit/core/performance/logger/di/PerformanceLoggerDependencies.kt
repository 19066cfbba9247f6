package ru.melrano.sdakit.core.performance.logger.di

import androidx.annotation.Keep
import ru.melrano.sdakit.core.di.platform.OverrideDependency
import ru.melrano.sdakit.core.performance.logger.DeviceIdProvider

/**
 * Interface for providing performance log event sending system dependencies
 */
@Keep
interface PerformanceLoggerDependencies {

    /**
     * Provide [deviceIdProvider]
     */
    @get:OverrideDependency
    val deviceIdProvider: DeviceIdProvider?

    companion object
}
