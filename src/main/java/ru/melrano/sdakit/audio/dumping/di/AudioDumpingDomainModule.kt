package ru.melrano.sdakit.audio.dumping.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.audio.dumping.domain.AudioDumpFeatureFlag
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@Module
internal object AudioDumpingDomainModule {

    /**
     * Without a flag from the host, dumping stays off.
     */
    @Provides
    @ProjectScope
    fun audioDumpFeatureFlag(featureFlagManager: FeatureFlagManager): AudioDumpFeatureFlag =
        featureFlagManager.getFeatureFlag(AudioDumpFeatureFlag::class) ?: object : AudioDumpFeatureFlag {}
}
