package ru.evlatix.services.assistant.host.webview.scaling.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.tordabex.mobile.core.assistantb2c.sdk.viewport.ViewPortTargetWidthProvider

@Module
internal object WebViewScalingModule {

    @[Provides ProjectScope]
    fun viewPortTargetWidthProvider(dependencies: WebViewScalingDependencies): ViewPortTargetWidthProvider =
        dependencies.getWebViewViewPortTargetWidthProvider()
}
