package ru.melrano.sdakit.themes

import android.content.Context
import android.view.ContextThemeWrapper

/**
 * Wraps a context in the style of the theme that is on now, so views read the themed attributes.
 */
class ContextThemeProvider(private val themesHelper: ThemesHelper) {
    fun create(context: Context): Context = ContextThemeWrapper(
        context,
        if (themesHelper.theme == Theme.LIGHT) R.style.SdakitThemes_Light else R.style.SdakitThemes_Dark
    )
}
