/*
 * Supplies the tray feature flag, once per component, from the feature flag manager.
 */
package ru.melrano.sdakit.tray.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.tray.config.TrayFeatureFlag

@Module
internal object TrayConfigModule {

    @[Provides ProjectScope]
    fun trayFeatureFlag(featureFlagManager: FeatureFlagManager): TrayFeatureFlag {
        // When the manager has no TrayFeatureFlag, an empty anonymous implementation is used, so
        // every flag keeps its interface default.
        return featureFlagManager.getFeatureFlag(TrayFeatureFlag::class) ?: object : TrayFeatureFlag {}
    }

}
