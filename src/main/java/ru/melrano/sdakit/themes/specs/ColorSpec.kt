package ru.melrano.sdakit.themes.specs

import android.content.Context
import ru.melrano.sdakit.themes.Theme

/**
 * Tells the color of a themed color name for the given theme.
 */
public interface ColorSpec {
    public fun getColor(context: Context, theme: Theme): Int
}
