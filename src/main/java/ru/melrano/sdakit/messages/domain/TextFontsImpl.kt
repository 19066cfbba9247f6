package ru.melrano.sdakit.messages.domain

import android.content.Context
import android.graphics.Typeface
import javax.inject.Inject

/**
 * The host's fonts where it gives them, else the system's.
 */
internal class TextFontsImpl @Inject constructor(
    private val hostFontProvider: HostFontProvider
) : TextFonts {

    override fun regular(context: Context): Typeface = hostFontProvider.regular(context) ?: Typeface.DEFAULT

    override fun medium(context: Context): Typeface =
        hostFontProvider.medium(context) ?: Typeface.create("sans-serif-medium", Typeface.NORMAL)

    override fun bold(context: Context): Typeface = hostFontProvider.bold(context) ?: Typeface.DEFAULT_BOLD

    override fun semibold(context: Context): Typeface =
        hostFontProvider.semibold(context) ?: hostFontProvider.bold(context) ?: Typeface.DEFAULT_BOLD
}
