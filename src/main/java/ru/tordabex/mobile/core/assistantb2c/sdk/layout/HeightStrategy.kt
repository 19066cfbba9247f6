package ru.tordabex.mobile.core.assistantb2c.sdk.layout

/** Assistant SDK height strategy of a web-view entry point; its value is sent to the web view. */
enum class HeightStrategy(val value: String) { FillContainer("fillContainer"), WrapContent("wrapContent") }
