package ru.melrano.sdakit.music.recognition.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.music.recognition.config.MusicRecognitionFeatureFlag

@Module
internal object MusicRecognitionModule {

    @[Provides ProjectScope]
    fun musicRecognitionFeatureFlag(featureFlagManager: FeatureFlagManager): MusicRecognitionFeatureFlag {
        // Without a registered flag the interface default (off) applies.
        return featureFlagManager.getFeatureFlag(MusicRecognitionFeatureFlag::class)
            ?: object : MusicRecognitionFeatureFlag {}
    }
}
