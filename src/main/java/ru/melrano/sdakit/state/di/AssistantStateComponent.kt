/*
 * Builds the assistant state graph from AssistantStateModule and takes its outside dependencies
 * from the platform layer API.
 */
package ru.melrano.sdakit.state.di

import dagger.Component
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi

@Component(
    dependencies = [
        PlatformLayerApi::class
    ],
    modules = [AssistantStateModule::class]
)
@ProjectScope
public interface AssistantStateComponent : AssistantStateApi {

    /**
     * create() gets PlatformLayerApi from ApiHelpers and builds a new component on every call, so
     * ProjectScope bindings are shared only inside one returned instance.
     */
    public companion object {

        /**
         * Creates [AssistantStateApi] instance.
         */
        public fun create(): AssistantStateApi =
            DaggerAssistantStateComponent.builder()
                .platformLayerApi(ApiHelpers.getApi(PlatformLayerApi::class.java))
                .build()
    }
}
