package ru.melrano.sdakit.paylibsmartapp.impl.vps.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.paylibsmartapp.api.domain.SmartappPaymentInteractor
import ru.melrano.sdakit.paylibsmartapp.impl.vps.domain.SmartappPaymentInteractorImpl

/**
 * Provides the interactor that pairs the invoices smart apps pay with their purchases.
 */
@Module
object SmartMarketPaylibSmartappModule {

    @Provides
    @ProjectScope
    fun smartappPaymentInteractor(loggerFactory: LoggerFactory): SmartappPaymentInteractor =
        SmartappPaymentInteractorImpl(loggerFactory)
}
