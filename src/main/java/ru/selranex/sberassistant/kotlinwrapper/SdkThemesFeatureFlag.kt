/*
 * Constant themes switch: themeToggleEnabled always returns true.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.themes.ThemesFeatureFlag

class SdkThemesFeatureFlag : ThemesFeatureFlag {
    override fun themeToggleEnabled(): Boolean = true
}
