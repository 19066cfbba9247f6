package ru.melrano.sdakit.messages.presentation.viewholders.gallerycard

import android.content.Context

/**
 * Sizes of the card gallery.
 */
internal object Dimensions {

    /**
     * A screen width on each side, so the cards next to the visible ones are laid out ahead.
     */
    fun extraLayoutSpace(context: Context): Int = context.resources.displayMetrics.widthPixels
}
