package ru.melrano.sdakit.bottompanel.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.bottompanel.config.BottomPanelButtonFeatureFlag
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@Module
internal object ConfigModule {

    @[Provides ProjectScope]
    fun bottomPanelButtonFeatureFlag(featureFlagManager: FeatureFlagManager): BottomPanelButtonFeatureFlag {
        return featureFlagManager.getFeatureFlag(BottomPanelButtonFeatureFlag::class)
            ?: object : BottomPanelButtonFeatureFlag {}
    }
}
