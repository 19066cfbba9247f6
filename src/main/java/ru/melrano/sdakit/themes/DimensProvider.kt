package ru.melrano.sdakit.themes

import android.content.Context

/**
 * Resolves themed dimens, in pixels, for the theme that is on now.
 */
class DimensProvider(private val themesHelper: ThemesHelper) {
    fun getDimen(name: DimenNames, context: Context): Float = name.getDimen(context, themesHelper.theme).toFloat()
}
