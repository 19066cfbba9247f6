/*
 * Provides the config bindings for the component: feature flags, UUID provider and storage,
 * session id provider, build config wrapper and a private view SharedPreferences file. The feature
 * flag manager and UUID provider use an @OverrideDependency instance when one is bound non-null;
 * otherwise they build a default. Every binding is ProjectScope.
 */
package ru.melrano.sdakit.core.config.di

import android.content.Context
import android.content.SharedPreferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.config.domain.BuildConfigWrapper
import ru.melrano.sdakit.core.config.domain.BuildConfigWrapperImpl
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.config.domain.SessionIdProvider
import ru.melrano.sdakit.core.config.domain.SessionIdProviderImpl
import ru.melrano.sdakit.core.config.domain.UUIDProvider
import ru.melrano.sdakit.core.config.domain.UUIDProviderImpl
import ru.melrano.sdakit.core.config.domain.UUIDStorage
import ru.melrano.sdakit.core.config.domain.UUIDStorageImpl
import ru.melrano.sdakit.core.di.platform.AppContext
import ru.melrano.sdakit.core.di.platform.OverrideDependency
import ru.melrano.sdakit.core.di.scopes.ProjectScope

/**
 * If this name changes, viewPreferences opens a different file and values stored under the old
 * name are no longer read.
 */
private const val VIEW_SHARED_PREFERENCES_FILE_NAME = "AssistantSDK.UUIDPrefs"

@Module
internal interface CoreConfigModule {
    companion object {
        /**
         * With no override, flags come from an empty map.
         */
        @ProjectScope
        @Provides
        fun featureFlagManager(
            @OverrideDependency overrideFeatureFlagManager: FeatureFlagManager?
        ): FeatureFlagManager =
            overrideFeatureFlagManager
                ?: FeatureFlagManager.fromMap(emptyMap())

        /**
         * uuidStorage is a parameter, so a storage instance is obtained even when an override
         * provider is returned.
         */
        @ProjectScope
        @Provides
        fun uuidProvider(
            @OverrideDependency
            overrideUUIDProvider: UUIDProvider?,
            uuidStorage: UUIDStorage
        ): UUIDProvider =
            overrideUUIDProvider ?: UUIDProviderImpl(storage = uuidStorage)

        /**
         * MODE_PRIVATE keeps the file readable only by this app. The qualifier separates it from
         * any other SharedPreferences binding.
         */
        @ViewPreferences
        @ProjectScope
        @Provides
        fun viewPreferences(@AppContext context: Context): SharedPreferences =
            context.getSharedPreferences(VIEW_SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
    }

    @ProjectScope
    @Binds
    fun uuidStorage(impl: UUIDStorageImpl): UUIDStorage

    @ProjectScope
    @Binds
    fun sessionIdProvider(impl: SessionIdProviderImpl): SessionIdProvider

    @ProjectScope
    @Binds
    fun buildConfigWrapper(impl: BuildConfigWrapperImpl): BuildConfigWrapper
}
