/*
 * Dagger module that builds the PerformanceMetricReporter from analytics, schedulers, clock,
 * logger factory and build config, all supplied by the dependency APIs of the component that lists
 * this module.
 */
package ru.melrano.sdakit.core.performance.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.config.domain.BuildConfigWrapper
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.performance.PerformanceMetricReporter
import ru.melrano.sdakit.core.performance.PerformanceMetricReporterImpl
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock

@Module
internal object CorePerformanceModule {

    @Provides
    @ProjectScope
    fun performanceMetricReporter(
        analytics: Analytics,
        rxSchedulers: RxSchedulers,
        platformClock: PlatformClock,
        loggerFactory: LoggerFactory,
        buildConfigWrapper: BuildConfigWrapper,
    ): PerformanceMetricReporter {
        // Named arguments map the provider's parameters onto the implementation's constructor,
        // where the scheduler parameter is called schedulers rather than rxSchedulers; the scope
        // annotation means one reporter is shared per component.
        return PerformanceMetricReporterImpl(
            analytics = analytics,
            buildConfigWrapper = buildConfigWrapper,
            schedulers = rxSchedulers,
            platformClock = platformClock,
            loggerFactory = loggerFactory,
        )
    }

}
