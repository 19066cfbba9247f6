package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Defaults to false. Deeplink start stays off unless isDeeplinkStartEnabled is overridden.
 */
interface PaylibDeeplinkStartFeatureFlag: FeatureFlag {
    /**
     * If `true`, starting via paylib deeplink is enabled.
     */
    val isDeeplinkStartEnabled: Boolean
        get() = false
}
