/*
 * Registers in a Dagger map, under the PaylibPaymentApi key, a provider that builds the payment
 * component from the supplied dependencies.
 */
package ru.melrano.sdakit.paylibpayment.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.paylibpayment.api.di.PaylibPaymentApi

/**
 * Модуль для создания зависимостей модуля paylibpayment (с зависимостями из PaylibPaymentDependencies)
 */
@Module
internal object ExtendedPaylibPaymentApiProviderModule {

    private fun createApi(dep: PaylibPaymentDependencies): Api {
        return PaylibPaymentComponent.createComponent(dep)
    }

    /**
     * The ApiProvider lambda only calls createApi when it is invoked, so every invocation builds a
     * new component from the same dep.
     */
    @Provides
    @IntoMap
    @ApiKey(PaylibPaymentApi::class)
    fun paylibPaymentApi(dep: PaylibPaymentDependencies): ApiProvider = ApiProvider { createApi(dep) }
}
