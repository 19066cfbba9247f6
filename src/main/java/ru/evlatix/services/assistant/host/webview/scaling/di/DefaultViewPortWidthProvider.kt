/*
 * Implements the viewport target width provider with a width fixed at zero.
 */
package ru.evlatix.services.assistant.host.webview.scaling.di

import ru.tordabex.mobile.core.assistantb2c.sdk.viewport.ViewPortTargetWidthProvider

class DefaultViewPortWidthProvider : ViewPortTargetWidthProvider {

    override val width: Int = 0
}
