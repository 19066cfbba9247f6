/*
 * Registers the analytics managers as Koin singletons wired into a chain: a key provider feeds the
 * Amplitude manager, which backs a general AnalyticManager, which in turn backs six topic managers
 * (column, fuel, amount, status, error, revenue). Koin resolves each get() by the requested type
 * when the instance is first created, so the order of declarations here does not matter.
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

val analyticModule = module {

    // The single argument's type is not declared in this module, so it must be registered in
    // another module loaded with this one, or resolving the key provider fails.
    single<AmplitudeKeyProvider> { AmplitudeKeyProviderImpl(get()) }

    // The four get() calls are matched to the constructor's parameter types, and each of those
    // types must have a Koin definition.
    single<AmplitudeAnalyticManager> { AmplitudeAnalyticManagerImpl(get(), get(), get(), get()) }

    single<AnalyticManager> { AnalyticsManagerImpl(amplitudeAnalyticManager = get()) }

    // Because every definition is a single, each topic manager from here down receives the same
    // AnalyticManager instance, and so the same Amplitude manager.
    single<AnalyticColumnManager> { AnalyticColumnManagerImpl(analyticManager = get()) }

    single<AnalyticFuelManager> { AnalyticFuelManagerImpl(analyticManager = get()) }

    single<AnalyticAmountManager> { AnalyticAmountManagerImpl(analyticManager = get()) }

    single<AnalyticStatusManager> { AnalyticStatusManagerImpl(analyticManager = get()) }

    single<AnalyticErrorManager> { AnalyticErrorManagerImpl(analyticManager = get()) }

    single<AnalyticRevenueManager> { AnalyticRevenueManagerImpl(analyticManager = get()) }
}
