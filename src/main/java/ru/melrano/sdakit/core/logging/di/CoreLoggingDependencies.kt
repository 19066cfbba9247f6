package ru.melrano.sdakit.core.logging.di

import androidx.annotation.Keep
import ru.melrano.sdakit.core.di.platform.OverrideDependency
import ru.melrano.sdakit.core.logging.domain.CoreLogger
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

/**
 * Dependencies of the Core Logging Component
 */
@Keep
interface CoreLoggingDependencies {
    /**
     * Log mode.
     */
    @OverrideDependency
    val logMode: LoggerFactory.LogMode?
        get() = null

    /**
     * Log Repo mode.
     */
    @OverrideDependency
    val logRepoMode: LoggerFactory.LogRepoMode?
        get() = null

    /**
     * Logger of core-module logs
     */
    @OverrideDependency
    val coreLogger: CoreLogger?
        get() = null

    /**
     * Configurable prefix for logs.
     */
    @OverrideDependency
    val logPrefix: LoggerFactory.Prefix?
        get() = null

    companion object {
        /**
         * Returns Core Logging Dependencies with default config.
         */
        @Keep
        fun empty(): CoreLoggingDependencies {
            // No member is overridden, so logMode, logRepoMode, coreLogger and logPrefix all stay
            // at their interface default of null. Implementers override only the
            // @OverrideDependency members they need.
            return object : CoreLoggingDependencies {
            }
        }
    }
}
