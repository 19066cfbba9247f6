package ru.melrano.sdakit.themes.specs

import android.content.Context
import androidx.annotation.AttrRes
import ru.melrano.sdakit.core.utils.attrColor

/**
 * Tells attribute ID to resolve color from.
 * */
interface BaseColorAttrSpec {
    /**
     * Attribute id to resolve custom color from.
     * */
    @AttrRes
    fun getAttrId(): Int

    /**
     * Resolves [getAttrId] ID to [Int] color.
     * */
    fun getColor(context: Context): Int = context.attrColor(getAttrId(), true)
}
