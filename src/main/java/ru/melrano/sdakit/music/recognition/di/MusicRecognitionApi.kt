/*
 * Exposes one value to other modules through the shared Api contract: the music recognition
 * feature flag.
 */
package ru.melrano.sdakit.music.recognition.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.music.recognition.config.MusicRecognitionFeatureFlag

/**
 * Public api for interaction with [MusicRecognitionFeature].
 */
interface MusicRecognitionApi : Api {
    val musicRecognitionFeatureFlag: MusicRecognitionFeatureFlag
}
