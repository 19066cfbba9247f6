package ru.melrano.sdakit.messages.domain

import android.content.Context
import android.graphics.Typeface

/**
 * The typefaces the kit's texts use, one per weight.
 */
interface TextFonts {
    fun regular(context: Context): Typeface
    fun medium(context: Context): Typeface
    fun bold(context: Context): Typeface
    fun semibold(context: Context): Typeface
}
