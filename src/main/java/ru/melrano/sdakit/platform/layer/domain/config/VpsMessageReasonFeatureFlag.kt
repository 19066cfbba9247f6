package ru.melrano.sdakit.platform.layer.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Reason sending stays off unless an implementation overrides isEnabled.
 */
interface VpsMessageReasonFeatureFlag : FeatureFlag {

    /**
     * Sets if you send with VPS the reason
     * from what action exactly VPS request was made.
     *
     * Disabled by default.
     */
    val isEnabled: Boolean
        get() = false
}
