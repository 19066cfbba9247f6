/*
 * Wires the fake-messages bindings from two modules into a Dagger component fed by the config,
 * platform and smart-apps APIs; create() supplies those inputs and returns it as FakeMessagesApi.
 */
package ru.melrano.sdakit.fake.messages.di

import dagger.Component
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers.getApi
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi

@ProjectScope
@Component(
    dependencies = [CoreConfigApi::class, CorePlatformApi::class, SmartAppsCoreApi::class],
    modules = [
        FakeMessagesModule::class,
        DependenciesInternalModule::class
    ]
)
internal interface FakeMessagesComponent : FakeMessagesApi {

    companion object {
        /**
         * Each call builds a new component, so ProjectScope bindings are shared only within that
         * one instance.
         */
        fun create(): FakeMessagesApi =
            DaggerFakeMessagesComponent.builder()
                .coreConfigApi(getApi())
                .corePlatformApi(getApi())
                .smartAppsCoreApi(getApi())
                .build()
    }
}
