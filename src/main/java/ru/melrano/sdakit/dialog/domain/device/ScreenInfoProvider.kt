package ru.melrano.sdakit.dialog.domain.device

import android.content.Context
import androidx.annotation.Keep

/**
 * Size and density of the screen, read at each call so that a rotation is seen.
 */
@Keep
class ScreenInfoProvider(private val context: Context) {

    val widthPx: Int
        get() = context.resources.displayMetrics.widthPixels

    val heightPx: Int
        get() = context.resources.displayMetrics.heightPixels

    val density: Float
        get() = context.resources.displayMetrics.density
}
