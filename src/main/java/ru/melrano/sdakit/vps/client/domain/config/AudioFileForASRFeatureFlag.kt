/*
 * Feature flag for audio files for ASR, off unless an implementation overrides isEnabled.
 */
package ru.melrano.sdakit.vps.client.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

public interface AudioFileForASRFeatureFlag : FeatureFlag {

    /**
     * If true – enables feature
     */
    public fun isEnabled(): Boolean = false

}
