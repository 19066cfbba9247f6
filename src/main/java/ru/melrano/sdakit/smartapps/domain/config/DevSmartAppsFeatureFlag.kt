package ru.melrano.sdakit.smartapps.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Config for developers
 */
interface DevSmartAppsFeatureFlag : FeatureFlag {

    /**
     * This flag turns on webview debug in webview-based canvas
     */
    val isForceWebviewDebugEnabled: Boolean
        get() = false
}
