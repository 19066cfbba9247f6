/*
 * Assembles the contacts Dagger graph from caller-supplied ContactsDependencies and four platform
 * APIs, and exposes it as ContactsApi. ContactsApiProviderModule calls the companion create to
 * build it.
 */
package ru.melrano.sdakit.contacts.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi

@Component(
    dependencies = [
        CoreAnalyticsApi::class,
        CoreLoggingApi::class,
        CorePlatformApi::class,
        ContactsDependencies::class,
        ThreadingRxApi::class
    ],
    modules = [ContactsModule::class, ContactsBindingsModule::class]
)
@ProjectScope
internal interface ContactsComponent : ContactsApi {

    @Component.Factory
    interface Factory {
        /**
         * Dagger's generated factory requires every argument to be non-null, and each call returns
         * a new component with its own ProjectScope instances.
         */
        fun create(
            contactsDependencies: ContactsDependencies,
            coreAnalyticsApi: CoreAnalyticsApi,
            coreLoggingApi: CoreLoggingApi,
            corePlatformApi: CorePlatformApi,
            threadingRxApi: ThreadingRxApi
        ): ContactsApi
    }

    companion object {
        fun create(dependencies: ContactsDependencies): ContactsApi {
            // Arguments follow the factory's parameter order; the four getApi calls are told apart
            // only by the parameter type they fill.
            return DaggerContactsComponent.factory()
                .create(
                    dependencies,
                    ApiHelpers.getApi(),
                    ApiHelpers.getApi(),
                    ApiHelpers.getApi(),
                    ApiHelpers.getApi()
                )
        }
    }
}
