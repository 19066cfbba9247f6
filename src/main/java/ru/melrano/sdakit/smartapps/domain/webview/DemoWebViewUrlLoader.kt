package ru.melrano.sdakit.smartapps.domain.webview

import androidx.annotation.Keep

/**
 * A loader the host may hand in through [ru.melrano.sdakit.smartapps.domain.config.SmartAppsConfig]
 * for demo smart apps; the mobile configuration gives none.
 */
@Keep
interface DemoWebViewUrlLoader
