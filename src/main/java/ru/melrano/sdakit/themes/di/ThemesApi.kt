package ru.melrano.sdakit.themes.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.themes.ColorProvider
import ru.melrano.sdakit.themes.ContextThemeProvider
import ru.melrano.sdakit.themes.ThemeToggle
import ru.melrano.sdakit.themes.ThemesHelper

/**
 * Exposes dependencies from [ThemesComponent] to other components.
 */
interface ThemesApi : Api {

    fun getContextThemeProvider(): ContextThemeProvider

    fun getThemesHelper(): ThemesHelper

    fun getColorProvider(): ColorProvider

    /**
     * Gives access to switching light or dark mode and observing the current theme.
     */
    fun getThemesToggle(): ThemeToggle
}
