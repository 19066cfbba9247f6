package ru.melrano.sdakit.audio.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

interface TtsEngineFeatureFlag : FeatureFlag {

    /**
     * Falls back to TtsEngineDecoder.DEFAULT unless overridden; the getter is evaluated on every read.
     */
    val decoder: TtsEngineDecoder
        get() = TtsEngineDecoder.DEFAULT
}
