/*
 * Dimension spec whose getDimen passes the attribute ID from getAttrResId to the context's
 * getAttrDimension; the theme argument is not used, so the result follows the given context.
 */
package ru.melrano.sdakit.themes.dimenspecs

import android.content.Context
import androidx.annotation.AttrRes
import ru.melrano.sdakit.core.utils.getAttrDimension
import ru.melrano.sdakit.themes.Theme

/**
 * Base [DimenSpec], which loads dimen through [getAttrDimension].
 */
public interface BaseDimensAttrSpec : DimenSpec {

    @AttrRes
    public fun getAttrResId(): Int

    override fun getDimen(context: Context, theme: Theme): Int {
        return context.getAttrDimension(getAttrResId())
    }
}
