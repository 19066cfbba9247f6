package ru.tordabex.mobile.core.assistantb2c.sdk.items

/** Assistant SDK item of a web-view section (the cells). */
interface KSWebViewItem
