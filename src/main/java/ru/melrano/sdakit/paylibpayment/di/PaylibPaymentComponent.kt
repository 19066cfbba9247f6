/*
 * Declares the Dagger component that exposes PaylibPaymentApi, built from six core APIs plus the
 * caller's PaylibPaymentDependencies. createComponent fetches each core API through
 * ApiHelpers.getApi and hands them, with the dependencies, to the generated builder, so every one
 * of those APIs must be obtainable when it is called.
 */
package ru.melrano.sdakit.paylibpayment.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.network.di.CoreNetworkApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.paylibpayment.api.di.PaylibPaymentApi

/**
 * Даггер-Компонент модуля paylibpayment (с зависимостями из PaylibPaymentDependencies)
 */
@Component(
    dependencies = [
        CoreLoggingApi::class,
        CoreNetworkApi::class,
        ThreadingCoroutineApi::class,
        ThreadingRxApi::class,
        CorePlatformApi::class,
        CoreConfigApi::class,
        PaylibPaymentDependencies::class
    ],
    modules = [
        PaylibPaymentProviders::class,
    ]
)
/**
 * ProjectScope bindings are kept once per built component, so separate createComponent calls do
 * not share them.
 */
@ProjectScope
interface PaylibPaymentComponent : PaylibPaymentApi {

    companion object {
        fun createComponent(dep: PaylibPaymentDependencies): PaylibPaymentApi {
            // Dagger requires every component dependency to be set; if any setter is left out,
            // build() throws.
            return DaggerPaylibPaymentComponent.builder()
                .coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
                .coreNetworkApi(ApiHelpers.getApi(CoreNetworkApi::class.java))
                .threadingCoroutineApi(ApiHelpers.getApi(ThreadingCoroutineApi::class.java))
                .threadingRxApi(ApiHelpers.getApi(ThreadingRxApi::class.java))
                .corePlatformApi(ApiHelpers.getApi(CorePlatformApi::class.java))
                .coreConfigApi(ApiHelpers.getApi(CoreConfigApi::class.java))
                .paylibPaymentDependencies(dep)
                .build()
        }
    }

}
