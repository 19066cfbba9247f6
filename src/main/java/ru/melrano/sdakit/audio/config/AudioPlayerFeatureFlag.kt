package ru.melrano.sdakit.audio.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Implementations inherit the default and override it only to change the buffering duration.
 */
interface AudioPlayerFeatureFlag : FeatureFlag {

    /**
     * The default time to set is 300ms.
     */
    val audioBufferingDuration: Int
        get() = 300
}
