package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Defines flag for enable or disable feature PLAY_VIDEO_CASTING action from server
 *
 */
interface AssistantSberCastFeatureFlag : FeatureFlag {
    /**
     * [true] if SberCast Feature is enabled, `false` otherwise, default = false.
     */
    fun isEnabled(): Boolean = false
}
