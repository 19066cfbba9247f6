package ru.melrano.sdakit.core.platform.domain.volume

import androidx.annotation.Keep

/**
 * Current volume of a specific stream
 */
@Keep
data class Volume(
    /**
     * Current volume in percents
     */
    val percent: Int
)
