package ru.melrano.sdakit.smartsearch.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.smartsearch.config.SmartSearchFeatureFlag

@Module
internal object SmartSearchModule {

    @[Provides ProjectScope]
    fun smartSearchFeatureFlag(featureFlagManager: FeatureFlagManager): SmartSearchFeatureFlag {
        // Without a registered flag the interface default (off) applies.
        return featureFlagManager.getFeatureFlag(SmartSearchFeatureFlag::class) ?: object : SmartSearchFeatureFlag {}
    }
}
