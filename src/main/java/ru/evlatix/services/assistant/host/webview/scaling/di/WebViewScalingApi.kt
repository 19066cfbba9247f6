package ru.evlatix.services.assistant.host.webview.scaling.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.tordabex.mobile.core.assistantb2c.sdk.viewport.ViewPortTargetWidthProvider

/**
 * The width that smart apps' web views are scaled to, as the host gives it.
 */
interface WebViewScalingApi : Api {

    val viewPortTargetWidthProvider: ViewPortTargetWidthProvider
}
