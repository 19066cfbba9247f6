package ru.melrano.sdakit.audio.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag
import decoder.AudioDecoder

interface TtsEngineFeatureFlag : FeatureFlag {

    /**
     * Falls back to AudioDecoder.DEFAULT unless overridden; the getter is evaluated on every read.
     */
    val decoder: AudioDecoder
        get() = AudioDecoder.DEFAULT
}
