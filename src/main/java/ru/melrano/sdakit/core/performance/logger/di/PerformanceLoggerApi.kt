/*
 * Exposes the performance logger's dependencies to other modules through the Api contract: the
 * logger itself, a worker factory provider, its feature flag and a set of debug operations.
 */
package ru.melrano.sdakit.core.performance.logger.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.performance.logger.PerformanceLogger
import ru.melrano.sdakit.core.performance.logger.WorkerFactoryProvider
import ru.melrano.sdakit.core.performance.logger.config.PerformanceLoggerFeatureFlag
import ru.melrano.sdakit.core.performance.logger.domain.DebugActions

interface PerformanceLoggerApi : Api {
    val performanceLogger: PerformanceLogger
    val workerFactoryProvider: WorkerFactoryProvider
    val performanceLoggerFeatureFlag: PerformanceLoggerFeatureFlag
    val debugActions: DebugActions
}
