package ru.melrano.sdakit.core.platform.domain.resources

import android.graphics.drawable.Drawable

/**
 * Reads the application's resources.
 */
interface ResourceProvider {
    fun getBoolean(id: Int): Boolean

    fun getString(resId: Int): String

    fun getString(resId: Int, vararg formatArgs: Any): String

    fun getQuantityString(resId: Int, quantity: Int): String

    fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any): String

    fun getStringArray(resId: Int): Array<String>

    fun getColor(colorResId: Int): Int

    fun getDimension(dimenResId: Int): Float

    fun getDrawable(drawableResId: Int): Drawable?
}
