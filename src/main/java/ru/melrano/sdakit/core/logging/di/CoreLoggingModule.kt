/*
 * Supplies the logging bindings, where each optional override falls back to a default. It wires
 * them into one LogInternals, which LoggerFactoryImpl wraps. Logger, prefix, repo, internals and
 * factory are ProjectScope singletons, while log mode and repo mode are left unscoped.
 */
package ru.melrano.sdakit.core.logging.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.di.platform.OverrideDependency
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.CoreLogger
import ru.melrano.sdakit.core.logging.domain.DefaultCoreLogger
import ru.melrano.sdakit.core.logging.domain.LogInternals
import ru.melrano.sdakit.core.logging.domain.LogRepo
import ru.melrano.sdakit.core.logging.domain.LogRepoImpl
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.logging.domain.LoggerFactoryImpl
import javax.inject.Provider

@Module
internal object CoreLoggingModule {

    @Provides
    @ProjectScope
    fun coreLogger(@OverrideDependency overrideCoreLogger: CoreLogger?): CoreLogger =
        overrideCoreLogger ?: DefaultCoreLogger()

    @Provides
    @ProjectScope
    fun logInternals(
        logMode: Provider<LoggerFactory.LogMode>,
        logRepoMode: Provider<LoggerFactory.LogRepoMode>,
        analytics: Analytics,
        logRepo: LogRepo,
        coreLogger: CoreLogger,
        logPrefix: LoggerFactory.Prefix
    ): LogInternals = LogInternals(
        logMode = { logMode.get() },
        logRepoMode = { logRepoMode.get() },
        analytics = analytics,
        logRepo = logRepo,
        coreLogger = coreLogger,
        logPrefix = logPrefix
    )

    @Provides
    fun logMode(@OverrideDependency overrideLogMode: LoggerFactory.LogMode?): LoggerFactory.LogMode {
        return overrideLogMode ?: LoggerFactory.LogMode.LOG_DEBUG_ONLY
    }

    @Provides
    @ProjectScope
    fun logPrefix(@OverrideDependency overrideLogPrefix: LoggerFactory.Prefix?): LoggerFactory.Prefix {
        return overrideLogPrefix ?: LoggerFactory.Prefix("SDA")
    }

    @Provides
    @ProjectScope
    fun logRepo(coroutineDispatchers: CoroutineDispatchers): LogRepo = LogRepoImpl(coroutineDispatchers)

    @Provides
    fun logRepoMode(@OverrideDependency overrideLogRepoMode: LoggerFactory.LogRepoMode?): LoggerFactory.LogRepoMode {
        // Without an override, repository logging defaults to DISABLED.
        return overrideLogRepoMode ?: LoggerFactory.LogRepoMode.DISABLED
    }

    @Provides
    @ProjectScope
    fun loggerFactory(logInternals: LogInternals): LoggerFactory = LoggerFactoryImpl(logInternals)
}
