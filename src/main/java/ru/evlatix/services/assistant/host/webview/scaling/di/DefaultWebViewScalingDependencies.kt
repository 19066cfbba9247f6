package ru.evlatix.services.assistant.host.webview.scaling.di

import ru.tordabex.mobile.core.assistantb2c.sdk.viewport.ViewPortTargetWidthProvider

/**
 * The scaling dependencies used when the host supplies none: the default viewport width provider.
 */
internal class DefaultWebViewScalingDependencies : WebViewScalingDependencies {
    override fun getWebViewViewPortTargetWidthProvider(): ViewPortTargetWidthProvider =
        DefaultViewPortWidthProvider()
}
