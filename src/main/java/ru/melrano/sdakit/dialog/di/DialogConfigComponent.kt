/*
 * Builds the dialog configuration graph with Dagger. Five modules contribute bindings, and eight
 * upstream APIs plus the caller's DialogConfigDependencies supply the rest. Because the component
 * extends DialogConfigApi, Dagger implements every property of that interface, and create hands
 * the result back typed only as the public API. Each upstream API is looked up through ApiHelpers
 * when create runs, so the component relies on those APIs being obtainable at that moment.
 */
package ru.melrano.sdakit.dialog.di

import dagger.Component
import ru.melrano.sdakit.assistant.analytics.di.AssistantAnalyticsApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi

/**
 * Provides internal access to [DialogConfigApi]
 *
 * This component instance is unaccessible from outside of SDK module.
 */
@[Component(
    modules = [
        DialogConfigModule::class,
        DialogDomainModule::class,
        DialogDeviceModule::class,
        DialogLaunchParamsModule::class,
        DialogFeatureFlagModule::class
    ],
    dependencies = [
        DialogConfigDependencies::class,
        ThreadingRxApi::class,
        CoreConfigApi::class,
        CoreLoggingApi::class,
        CorePlatformApi::class,
        AssistantAnalyticsApi::class,
        SmartAppsCoreApi::class,
        CoreGraphicsApi::class
    ]
)
] @ProjectScope
@Suppress("DaggerReferenceInspection")
internal interface DialogConfigComponent : DialogConfigApi {

    companion object {
        /**
         * Every call builds a brand-new component, so callers that need one shared graph must keep
         * and reuse the returned instance.
         */
        fun create(
            dialogConfigDependencies: DialogConfigDependencies
        ): DialogConfigApi {
            // The order of the setters does not matter to Dagger. However, build throws if any
            // declared dependency was left unset, so adding an entry to the dependencies list
            // requires a matching setter call here.
            return DaggerDialogConfigComponent.builder()
                .assistantAnalyticsApi(ApiHelpers.getApi(AssistantAnalyticsApi::class.java))
                .coreConfigApi(ApiHelpers.getApi(CoreConfigApi::class.java))
                .coreGraphicsApi(ApiHelpers.getApi(CoreGraphicsApi::class.java))
                .coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
                .corePlatformApi(ApiHelpers.getApi(CorePlatformApi::class.java))
                .dialogConfigDependencies(dialogConfigDependencies)
                .smartAppsCoreApi(ApiHelpers.getApi(SmartAppsCoreApi::class.java))
                .threadingRxApi(ApiHelpers.getApi(ThreadingRxApi::class.java))
                .build()
        }
    }

}
