package ru.melrano.sdakit.core.navigation.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.config.domain.getFeatureFlag
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.navigation.domain.HostFragmentFactory
import ru.melrano.sdakit.core.navigation.domain.Navigation
import ru.melrano.sdakit.core.navigation.domain.NavigationFeatureFlag
import ru.melrano.sdakit.core.navigation.domain.NavigationHost
import ru.melrano.sdakit.core.navigation.domain.StackedNavigationImpl
import ru.melrano.sdakit.core.navigation.presentation.HostFragmentFactoryImpl

@Module
internal interface NavigationModule {

    @Binds
    fun navigation(impl: StackedNavigationImpl): Navigation

    @Binds
    fun navigationHost(impl: StackedNavigationImpl): NavigationHost

    @Binds
    fun hostFragmentFactory(impl: HostFragmentFactoryImpl): HostFragmentFactory

    companion object INSTANCE {
        /**
         * The host's flag, or the defaults of [NavigationFeatureFlag] when the host gives none.
         */
        @Provides
        @ProjectScope
        fun navigationFeatureFlag(featureFlagManager: FeatureFlagManager): NavigationFeatureFlag =
            featureFlagManager.getFeatureFlag<NavigationFeatureFlag>()
                ?: object : NavigationFeatureFlag {}
    }
}
