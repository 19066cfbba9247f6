package ru.evlatix.services.assistant.host.webview.scaling.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object WebViewScalingApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(WebViewScalingApi::class)
    fun webViewScaling(dependencies: WebViewScalingDependencies): ApiProvider {
        return ApiProvider { WebViewScalingComponent.create(dependencies) }
    }
}
