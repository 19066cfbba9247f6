package ru.melrano.sdakit.earcons.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.earcons.domain.EarconEventBus
import ru.melrano.sdakit.earcons.domain.config.EarconsFeatureFlag

@Module
internal object EarconsModule {

    @[Provides ProjectScope]
    fun earconsFeatureFlag(featureFlagManager: FeatureFlagManager): EarconsFeatureFlag {
        return featureFlagManager.getFeatureFlag(EarconsFeatureFlag::class) ?: object : EarconsFeatureFlag {}
    }

    @[Provides ProjectScope]
    fun earconEventBus(featureFlag: EarconsFeatureFlag, loggerFactory: LoggerFactory): EarconEventBus {
        return EarconEventBus(featureFlag, loggerFactory)
    }
}
