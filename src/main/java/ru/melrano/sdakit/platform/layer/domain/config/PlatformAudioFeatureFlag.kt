package ru.melrano.sdakit.platform.layer.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Buffering stays off unless an implementation overrides isBufferAudioBeforeReceiveToken.
 */
interface PlatformAudioFeatureFlag : FeatureFlag {

    /**
     * Sets audio buffering before the token is received from the VPS.
     *
     * Disabled by default.
     */
    val isBufferAudioBeforeReceiveToken: Boolean
        get() = false

}
