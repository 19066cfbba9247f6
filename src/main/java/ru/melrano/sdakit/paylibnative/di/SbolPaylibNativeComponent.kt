/*
 * Builds the Dagger component that serves as the PaylibNativeApi entry point, scoped to
 * ProjectScope. The create factory gets each upstream API (analytics, logging, platform, threading
 * and payment) from ApiHelpers.getApi. The host-supplied SbolPaylibNativeDependencies is its only
 * caller argument. It returns the built component typed only as PaylibNativeApi, so the two extra
 * properties here are reachable only by code that holds the component type itself.
 */
package ru.melrano.sdakit.paylibnative.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.paylibnative.api.di.PaylibNativeApi
import ru.melrano.sdakit.paylibnative.ui.di.PaylibHostRouterDependencies
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver
import ru.melrano.sdakit.paylibpayment.api.di.PaylibPaymentApi

/**
 * Native [PaylibNativeApi] api entry point component
 */
@ProjectScope
@Component(
    modules = [SbolPaylibNativeModule::class],
    dependencies = [
        CoreAnalyticsApi::class,
        CoreLoggingApi::class,
        CorePlatformApi::class,
        ThreadingCoroutineApi::class,
        PaylibPaymentApi::class,
        SbolPaylibNativeDependencies::class
    ]
)
internal interface SbolPaylibNativeComponent : PaylibNativeApi {

    /**
     * The payment screens the router opens report their end here and open the bank app with the
     * host's provider.
     */
    val finishCodeReceiver: FinishCodeReceiver
    /**
     * Dagger satisfies this provision, like finishCodeReceiver, from SbolPaylibNativeModule or the
     * listed dependency APIs.
     */
    val hostRouterDependencies: PaylibHostRouterDependencies

    /**
     * Every dependency API in the component annotation needs a matching builder setter call in
     * create. Dagger's build() fails when a component dependency is left unset, so adding an entry
     * to that list also needs a new call here.
     */
    companion object {

        /**
         * Returns a created instance of [SbolPaylibNativeComponent].
         */
        fun create(
            sbolPaylibNativeDependencies: SbolPaylibNativeDependencies,
        ): PaylibNativeApi = DaggerSbolPaylibNativeComponent.builder()
            .coreAnalyticsApi(ApiHelpers.getApi(CoreAnalyticsApi::class.java))
            .coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
            .corePlatformApi(ApiHelpers.getApi(CorePlatformApi::class.java))
            .paylibPaymentApi(ApiHelpers.getApi(PaylibPaymentApi::class.java))
            .sbolPaylibNativeDependencies(sbolPaylibNativeDependencies)
            .threadingCoroutineApi(ApiHelpers.getApi(ThreadingCoroutineApi::class.java))
            .build()
    }
}
