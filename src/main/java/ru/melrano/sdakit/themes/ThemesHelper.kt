package ru.melrano.sdakit.themes

/**
 * Tells the theme that is on now, as the [ThemeToggle] last set it.
 */
class ThemesHelper(private val themeToggle: ThemeToggle) {
    val theme: Theme
        get() = if (themeToggle.isLight()) Theme.LIGHT else Theme.DARK
}
