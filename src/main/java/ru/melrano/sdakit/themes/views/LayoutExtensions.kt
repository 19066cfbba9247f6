package ru.melrano.sdakit.themes.views

import android.text.Layout

/**
 * Width of the widest line of the layout, in pixels.
 */
internal fun Layout.maxLineWidth(): Float = (0 until lineCount).maxOfOrNull { getLineWidth(it) } ?: 0f
