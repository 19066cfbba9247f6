/*
 * Builds a Dagger graph from the logging, VPS config and VPS client APIs plus
 * VpsPaylibPaymentModule, and returns it typed only as VpsPaylibPaymentApi.
 */
package ru.melrano.sdakit.paylibpayment.ext.vps.di

import dagger.Component
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.vps.client.di.VpsClientApi
import ru.melrano.sdakit.vps.config.di.VpsConfigApi

@ProjectScope
@Component(
    dependencies = [
        CoreLoggingApi::class,
        VpsConfigApi::class,
        VpsClientApi::class
    ],
    modules = [
        VpsPaylibPaymentModule::class
    ])
public interface VpsPaylibPaymentComponent: VpsPaylibPaymentApi {

    public companion object VpsPaylibPaymentFactory {

        /**
         * Every call builds a separate component, so ProjectScope bindings are shared only within
         * it, and Dagger's build() throws IllegalStateException if any dependency setter is
         * skipped.
         */
        public fun create(): VpsPaylibPaymentApi =
            DaggerVpsPaylibPaymentComponent.builder()
                .coreLoggingApi(ApiHelpers.getApi())
                .vpsConfigApi(ApiHelpers.getApi())
                .vpsClientApi(ApiHelpers.getApi())
                .build()
    }
}
