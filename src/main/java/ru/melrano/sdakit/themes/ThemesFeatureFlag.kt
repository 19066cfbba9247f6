/*
 * Feature flag for themes whose theme toggle stays off unless an implementation overrides it.
 */
package ru.melrano.sdakit.themes

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Configuration for themes.
 */
interface ThemesFeatureFlag : FeatureFlag {
    fun themeToggleEnabled(): Boolean = false
}
