package ru.melrano.sdakit.themes.dimenspecs

import android.content.Context
import ru.melrano.sdakit.themes.Theme

/**
 * Base [DimenSpec], which loads dimen from xml resources.
 */
public interface BaseDimenResSpec : DimenSpec {

    /**
     * Function, which returns id of the resource for the target theme
     */
    public fun getResIdSelector(): (Theme) -> Int

    override fun getDimen(context: Context, theme: Theme): Int {
        // getDimension returns pixels for the current density, and toInt truncates, so 12.75
        // becomes 12.
        return context.resources.getDimension(getResIdSelector()(theme)).toInt()
    }
}
