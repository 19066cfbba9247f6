package ru.melrano.sdakit.fake.messages.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.fake.messages.domain.FakeP2PStatusFeatureFlag

@Module
internal object DependenciesInternalModule {

    /**
     * Only a host that gives the flag turns the fake P2P statuses on.
     */
    @Provides
    fun fakeP2PStatusFeatureFlag(featureFlagManager: FeatureFlagManager): FakeP2PStatusFeatureFlag? =
        featureFlagManager.getFeatureFlag(FakeP2PStatusFeatureFlag::class)
}
