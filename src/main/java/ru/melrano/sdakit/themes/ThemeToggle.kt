package ru.melrano.sdakit.themes

import androidx.annotation.Keep
import kotlinx.coroutines.flow.Flow

/**
 * Toggle between two themes. Useful for switching to light or dark theme.
 */
@Keep
interface ThemeToggle {

    /** Returns current theme. */
    fun getTheme(): Flow<Boolean>

    fun setLight()

    fun setDark()

    /**
     * Synchronous check of the current theme, unlike the flow from getTheme.
     */
    fun isLight(): Boolean
}
