package ru.melrano.sdakit.kpss

import androidx.annotation.Keep

/**
 * Layout of a [KpssAnimation] for one view size, created by [KpssAnimation.createLayout] and
 * passed back to [KpssAnimation.drawFrame].
 */
@Keep
interface KpssLayout {

    val width: Int
    val height: Int

    /**
     * The layout of [KpssAnimation.EMPTY]: nothing is drawn on it.
     */
    @Keep
    object EMPTY : KpssLayout {
        override val width: Int = 0
        override val height: Int = 0
    }
}
