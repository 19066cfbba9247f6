/*
 * Wires the analytics layer into Koin as a chain of singletons: the Amplitude key provider feeds
 * the Amplitude manager, that manager backs one AnalyticManager, and six topic managers for
 * columns, fuel, amount, statuses, errors and revenue all depend on that AnalyticManager. Each
 * get() is resolved by type when its instance is first built, so the order of declarations does
 * not matter.
 */
package ru.selranex.dgismobile.gassdk.ui.di.business

import org.koin.dsl.module
import ru.selranex.dgismobile.gassdk.ui.common.analytics.amount.AnalyticAmountManager
import ru.selranex.dgismobile.gassdk.ui.common.analytics.amount.AnalyticAmountManagerImpl
import ru.selranex.dgismobile.gassdk.ui.common.analytics.base.AnalyticManager
import ru.selranex.dgismobile.gassdk.ui.common.analytics.base.AnalyticsManagerImpl
import ru.selranex.dgismobile.gassdk.ui.common.analytics.base.amplitude.AmplitudeAnalyticManager
import ru.selranex.dgismobile.gassdk.ui.common.analytics.base.amplitude.AmplitudeAnalyticManagerImpl
import ru.selranex.dgismobile.gassdk.ui.common.analytics.base.amplitude.AmplitudeKeyProvider
import ru.selranex.dgismobile.gassdk.ui.common.analytics.base.amplitude.AmplitudeKeyProviderImpl
import ru.selranex.dgismobile.gassdk.ui.common.analytics.column.AnalyticColumnManager
import ru.selranex.dgismobile.gassdk.ui.common.analytics.column.AnalyticColumnManagerImpl
import ru.selranex.dgismobile.gassdk.ui.common.analytics.errors.AnalyticErrorManager
import ru.selranex.dgismobile.gassdk.ui.common.analytics.errors.AnalyticErrorManagerImpl
import ru.selranex.dgismobile.gassdk.ui.common.analytics.fuel.AnalyticFuelManager
import ru.selranex.dgismobile.gassdk.ui.common.analytics.fuel.AnalyticFuelManagerImpl
import ru.selranex.dgismobile.gassdk.ui.common.analytics.payment.AnalyticRevenueManager
import ru.selranex.dgismobile.gassdk.ui.common.analytics.payment.AnalyticRevenueManagerImpl
import ru.selranex.dgismobile.gassdk.ui.common.analytics.statuses.AnalyticStatusManager
import ru.selranex.dgismobile.gassdk.ui.common.analytics.statuses.AnalyticStatusManagerImpl

/**
 * Has an effect only once passed to the Koin start-up along with the modules that define this
 * chain's outside types, such as the context, app config provider and user profile repo.
 */
val analyticModule =
    module {
        // The key provider's single constructor argument is looked up by type alone, so the
        // container must have exactly one definition of that type.
        single<AmplitudeKeyProvider> {
            AmplitudeKeyProviderImpl(get())
        }

        single<AmplitudeAnalyticManager> {
            AmplitudeAnalyticManagerImpl(
                context = get(),
                appConfigProvider = get(),
                amplitudeKeyProvider = get(),
                userProfileRepo = get()
            )
        }

        // The app-wide AnalyticManager simply wraps the Amplitude manager, so events reach
        // Amplitude through this one shared instance.
        single<AnalyticManager> {
            AnalyticsManagerImpl(
                amplitudeAnalyticManager = get()
            )
        }

        // Each topic manager below gets the same AnalyticManager singleton, so they all send
        // through one Amplitude client.
        single<AnalyticColumnManager> {
            AnalyticColumnManagerImpl(
                analyticManager = get()
            )
        }

        single<AnalyticFuelManager> {
            AnalyticFuelManagerImpl(
                analyticManager = get()
            )
        }

        single<AnalyticAmountManager> {
            AnalyticAmountManagerImpl(
                analyticManager = get()
            )
        }

        single<AnalyticStatusManager> {
            AnalyticStatusManagerImpl(
                analyticManager = get()
            )
        }

        single<AnalyticErrorManager> {
            AnalyticErrorManagerImpl(
                analyticManager = get()
            )
        }

        single<AnalyticRevenueManager> {
            AnalyticRevenueManagerImpl(
                analyticManager = get()
            )
        }
    }
