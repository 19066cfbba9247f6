package ru.melrano.sdakit.smartapps.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.smartapps.config.MusicSmartAppFeatureFlag

@Module
internal object SmartAppsConfigModule {

    /** The host's flag, or every music flag off when the host gives none. */
    @[Provides ProjectScope]
    fun musicSmartAppFeatureFlag(featureFlagManager: FeatureFlagManager): MusicSmartAppFeatureFlag =
        featureFlagManager.getFeatureFlag(MusicSmartAppFeatureFlag::class) ?: object : MusicSmartAppFeatureFlag {}
}
