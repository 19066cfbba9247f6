package ru.melrano.sdakit.themes.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.themes.ColorProvider
import ru.melrano.sdakit.themes.DimensProvider
import ru.melrano.sdakit.themes.ThemesHelper

/**
 * Providers of themed colors and dimens.
 */
@Module
object ThemesColorModule {

    @Provides
    @ProjectScope
    fun colorProvider(themesHelper: ThemesHelper): ColorProvider = ColorProvider(themesHelper)

    @Provides
    @ProjectScope
    fun dimensProvider(themesHelper: ThemesHelper): DimensProvider = DimensProvider(themesHelper)
}
