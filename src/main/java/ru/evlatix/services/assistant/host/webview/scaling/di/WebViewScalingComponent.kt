package ru.evlatix.services.assistant.host.webview.scaling.di

import dagger.Component
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@Component(
    dependencies = [WebViewScalingDependencies::class],
    modules = [WebViewScalingModule::class]
)
@ProjectScope
internal interface WebViewScalingComponent : WebViewScalingApi {

    companion object {
        fun create(dependencies: WebViewScalingDependencies): WebViewScalingApi =
            DaggerWebViewScalingComponent.builder()
                .webViewScalingDependencies(dependencies)
                .build()
    }
}
