/*
 * Declares what web view scaling needs from its host, which is a viewport target width provider,
 * and offers a companion factory for a default set.
 */
package ru.evlatix.services.assistant.host.webview.scaling.di

import androidx.annotation.Keep

import ru.tordabex.mobile.core.assistantb2c.sdk.viewport.ViewPortTargetWidthProvider

@Keep
interface WebViewScalingDependencies {

    fun getWebViewViewPortTargetWidthProvider(): ViewPortTargetWidthProvider

    companion object {

        /**
         * Builds a new DefaultWebViewScalingDependencies on each call.
         */
        @Keep
        fun defaultConfig(): WebViewScalingDependencies = DefaultWebViewScalingDependencies()

    }
}
