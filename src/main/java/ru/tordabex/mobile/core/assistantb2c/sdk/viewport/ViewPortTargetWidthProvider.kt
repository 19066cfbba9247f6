package ru.tordabex.mobile.core.assistantb2c.sdk.viewport

/** Assistant SDK provider of the web view's target viewport width. */
interface ViewPortTargetWidthProvider {
    val width: Int
}
