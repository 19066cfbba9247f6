/*
 * Lists the theme-related providers, helper and toggle that ThemesComponent publishes to other
 * components as read-only properties.
 */
package ru.melrano.sdakit.themes.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.themes.ColorProvider
import ru.melrano.sdakit.themes.ContextThemeProvider
import ru.melrano.sdakit.themes.DimensProvider
import ru.melrano.sdakit.themes.ThemeToggle
import ru.melrano.sdakit.themes.ThemesHelper

/**
 * Exposes dependencies from [ThemesComponent] to other components.
 */
interface ThemesApi : Api {

    /**
     * Dagger supplies each of these properties by its type from the component graph.
     */
    val contextThemeProvider: ContextThemeProvider

    val themesHelper: ThemesHelper

    val colorProvider: ColorProvider

    val dimensProvider: DimensProvider

    val themesToggle: ThemeToggle
}
