package ru.melrano.sdakit.themes.dimenspecs

import android.content.Context
import ru.melrano.sdakit.themes.Theme

/**
 * Tells the size in pixels of a themed dimen name for the given theme.
 */
public interface DimenSpec {
    public fun getDimen(context: Context, theme: Theme): Int
}
