package ru.melrano.sdakit.themes.specs

import android.content.Context
import androidx.core.content.ContextCompat
import ru.melrano.sdakit.themes.Theme

/**
 * Base [ColorSpec], which loads color from xml resources.
 */
public interface BaseColorResSpec : ColorSpec {

    /**
     * Function, which returns id of the resource for the target theme
     */
    public fun getResIdSelector(): (Theme) -> Int

    override fun getColor(context: Context, theme: Theme): Int {
        // The selector picks a color resource per theme. ContextCompat then reads it through the
        // given context.
        return ContextCompat.getColor(context, getResIdSelector()(theme))
    }
}
