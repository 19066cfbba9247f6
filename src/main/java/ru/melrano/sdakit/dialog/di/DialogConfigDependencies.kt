package ru.melrano.sdakit.dialog.di

import androidx.annotation.Keep
import ru.melrano.sdakit.core.di.platform.OverrideDependency
import ru.melrano.sdakit.dialog.domain.FeedbackEmailSource
import ru.melrano.sdakit.dialog.domain.HostAdditionalParamsProvider
import ru.melrano.sdakit.dialog.domain.HostFeatureFlag
import ru.melrano.sdakit.dialog.domain.HostNavigation2Availability
import ru.melrano.sdakit.dialog.domain.antifraud.AntiFraud
import ru.melrano.sdakit.dialog.domain.config.DialogConfiguration
import ru.melrano.sdakit.dialog.domain.sbercast.SberCast

/**
 * Host related dependencies for the Dialog module.
 */
@Keep
public interface DialogConfigDependencies {

    /**
     * Interface for anti-fraud actions for the host.
     */
    public val antiFraud: AntiFraud

    /**
     * General dialog configuration.
     */
    public val dialogConfiguration: DialogConfiguration

    /**
     * Email source used for feedback.
     */
    public val email: FeedbackEmailSource

    /**
     * Provider of additional host params. None by default.
     */
    public val hostAdditionalParamsProvider: HostAdditionalParamsProvider?
        get() = null

    /**
     * Allows to provide [HostFeatureFlag]. None by default.
     */
    @OverrideDependency
    public val hostFeatureFlag: HostFeatureFlag?
        get() = null

    /**
     * Availability of the second navigation on the host.
     */
    public val hostNavigation2Availability: HostNavigation2Availability

    /**
     * SberCast service.
     */
    public val sberCast: SberCast

    /**
     * The JvmOverloads annotation below gives Java callers a no-argument defaultConfig() that uses
     * MOBILE integration mode.
     */
    public companion object {
        /**
         * Default config:
         * * [AntiFraud.empty]
         * * [SberCast.defaultSberCast]
         * * [FeedbackEmailSource.defaultEmail]
         * * no [HostAdditionalParamsProvider]
         * * [DialogConfiguration.forIntegrationMode]
         * * no [HostFeatureFlag]
         * * [HostNavigation2Availability.default]
         */
        @Keep
        @JvmOverloads
        public fun defaultConfig(
            integrationMode: DialogConfiguration.IntegrationMode = DialogConfiguration.IntegrationMode.MOBILE,
        ) : DialogConfigDependencies {
            // hostAdditionalParamsProvider and hostFeatureFlag are left to the interface getters,
            // so this object returns null for both.
            return object : DialogConfigDependencies {
                /**
                 * Each property is computed once when the object is created, so repeated reads
                 * return the same instance, while every defaultConfig() call makes fresh ones.
                 */
                override val dialogConfiguration: DialogConfiguration =
                    DialogConfiguration.forIntegrationMode(integrationMode)
                override val antiFraud: AntiFraud = AntiFraud.empty()
                override val email: FeedbackEmailSource = FeedbackEmailSource.defaultEmail()
                override val hostNavigation2Availability: HostNavigation2Availability =
                    HostNavigation2Availability.default()
                override val sberCast: SberCast = SberCast.defaultSberCast()
            }
        }
    }
}
