package ru.melrano.sdakit.themes

/**
 * The assistant's colour theme, switched by [ThemeToggle].
 */
enum class Theme {
    LIGHT,
    DARK
}
