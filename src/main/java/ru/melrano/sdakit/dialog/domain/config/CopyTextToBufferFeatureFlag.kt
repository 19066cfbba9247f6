package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Off unless an implementation overrides isEnabled; the default returns false.
 */
interface CopyTextToBufferFeatureFlag : FeatureFlag {

    /**
     * [true] if CopyTextToBuffer Feature is enabled, `false` otherwise, default = false.
     */
    fun isEnabled(): Boolean = false
}
