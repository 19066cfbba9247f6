package ru.melrano.sdakit.smartapps.domain.config

import androidx.annotation.Keep

import ru.melrano.sdakit.smartapps.domain.webview.DemoWebViewUrlLoader

/**
 * Additional properties related to SmartApps.
 * [demoWebViewUrlLoader] can be a `null`.
 */
@Keep
data class SmartAppsConfig(
    val demoWebViewUrlLoader: DemoWebViewUrlLoader? = null,
    val showInTaskManager: Boolean,
)
