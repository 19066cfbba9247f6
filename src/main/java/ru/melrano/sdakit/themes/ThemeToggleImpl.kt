package ru.melrano.sdakit.themes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the light/dark choice of the host. With [ThemesFeatureFlag.themeToggleEnabled] off the
 * theme stays light.
 */
class ThemeToggleImpl(private val featureFlag: ThemesFeatureFlag) : ThemeToggle {
    private val light = MutableStateFlow(true)

    override fun getTheme(): Flow<Boolean> = light

    override fun setLight() {
        if (featureFlag.themeToggleEnabled()) light.value = true
    }

    override fun setDark() {
        if (featureFlag.themeToggleEnabled()) light.value = false
    }

    override fun isLight(): Boolean = light.value
}
