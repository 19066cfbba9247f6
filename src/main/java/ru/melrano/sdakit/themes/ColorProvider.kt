package ru.melrano.sdakit.themes

import android.content.Context

/**
 * Resolves themed colors for the theme that is on now.
 */
class ColorProvider(private val themesHelper: ThemesHelper) {
    fun getColor(name: ColorNames, context: Context): Int = name.getColor(context, themesHelper.theme)
}
