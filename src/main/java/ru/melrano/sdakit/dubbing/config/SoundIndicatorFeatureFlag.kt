package ru.melrano.sdakit.dubbing.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Implementations that do not override isEnabled leave the sound indicator off.
 */
public interface SoundIndicatorFeatureFlag : FeatureFlag {

    /**
     * Configures whether the sound indicator is enabled.
     */
    public fun isEnabled(): Boolean = false
}
