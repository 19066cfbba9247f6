package ru.melrano.sdakit.themes.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.config.domain.getFeatureFlag
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.themes.ContextThemeProvider
import ru.melrano.sdakit.themes.ThemeToggle
import ru.melrano.sdakit.themes.ThemeToggleImpl
import ru.melrano.sdakit.themes.ThemesFeatureFlag
import ru.melrano.sdakit.themes.ThemesHelper

/**
 * The theme toggle, the helper that reads it and the themed context wrapper.
 */
@Module
object ThemesModule {

    @Provides
    fun themesFeatureFlag(featureFlagManager: FeatureFlagManager): ThemesFeatureFlag =
        featureFlagManager.getFeatureFlag() ?: object : ThemesFeatureFlag {}

    @Provides
    @ProjectScope
    fun themeToggle(featureFlag: ThemesFeatureFlag): ThemeToggle = ThemeToggleImpl(featureFlag)

    @Provides
    @ProjectScope
    fun themesHelper(themeToggle: ThemeToggle): ThemesHelper = ThemesHelper(themeToggle)

    @Provides
    @ProjectScope
    fun contextThemeProvider(themesHelper: ThemesHelper): ContextThemeProvider = ContextThemeProvider(themesHelper)
}
