package ru.melrano.sdakit.sdk.client.di

import ru.melrano.sdakit.assistant.analytics.di.AssistantAnalyticsApi
import ru.melrano.sdakit.assistant.analytics.di.AssistantAnalyticsComponent
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApiProviderModule
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApiProviderModule
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsDependencies
import ru.melrano.sdakit.core.navigation.di.NavigationApi
import ru.melrano.sdakit.core.navigation.di.NavigationApiProviderModule
import ru.melrano.sdakit.core.oggopus.di.OggOpusApi
import ru.melrano.sdakit.core.oggopus.di.OggOpusApiProviderModule
import ru.melrano.sdakit.core.performance.di.CorePerformanceApi
import ru.melrano.sdakit.core.performance.di.CorePerformanceApiProviderModule
import ru.melrano.sdakit.core.performance.logger.StubPerformanceLoggerApiProviderModule
import ru.melrano.sdakit.core.performance.logger.di.PerformanceLoggerApi
import ru.melrano.sdakit.external.di.ExternalCardRendererApi
import ru.melrano.sdakit.external.di.ExternalCardRendererComponent
import ru.melrano.sdakit.external.di.ExternalCardRendererDependencies
import ru.melrano.sdakit.tray.di.TrayApi
import ru.melrano.sdakit.tray.di.TrayApiProviderModule

/**
 * Collects the providers of the kit's apis, each with the dependencies the host gives it, into
 * one [ApiResolver]. The core's own apis (analytics, config, logging, network, platform,
 * coroutines) are installed by [CoreDependenciesValidator].
 */
class ApiResolverBuilder private constructor() {

    private val providers = LinkedHashMap<Class<out Api>, ApiProvider>()

    init {
        providers[ThreadingRxApi::class.java] = ThreadingRxApiProviderModule().threadingRxApi()
        providers[NavigationApi::class.java] = NavigationApiProviderModule.navigationApi()
        providers[CorePerformanceApi::class.java] = CorePerformanceApiProviderModule.corePerformance()
        providers[PerformanceLoggerApi::class.java] = StubPerformanceLoggerApiProviderModule.performanceLoggerApi()
        providers[OggOpusApi::class.java] = OggOpusApiProviderModule.oggOpus()
        providers[TrayApi::class.java] = TrayApiProviderModule.tray()
        providers[AssistantAnalyticsApi::class.java] = ApiProvider { AssistantAnalyticsComponent.create() }
    }

    fun coreGraphics(dependencies: CoreGraphicsDependencies): ApiResolverBuilder = apply {
        providers[CoreGraphicsApi::class.java] = CoreGraphicsApiProviderModule.coreGraphics(dependencies)
    }

    fun externalCardRenderer(dependencies: ExternalCardRendererDependencies): ApiResolverBuilder = apply {
        providers[ExternalCardRendererApi::class.java] = ApiProvider { ExternalCardRendererComponent.create(dependencies) }
    }

    fun build(): ApiResolverComponent = ApiResolverComponent(ApiResolver(providers.toMap()))

    /**
     * The built resolver.
     */
    class ApiResolverComponent(val apiResolver: ApiResolver)

    companion object {
        fun create(): ApiResolverBuilder = ApiResolverBuilder()
    }
}
