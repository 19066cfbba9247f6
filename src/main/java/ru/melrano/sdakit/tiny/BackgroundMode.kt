package ru.melrano.sdakit.tiny

import androidx.annotation.Keep

/** Whether this background mode is [BackgroundMode.Transparent]. */
@Keep
public fun BackgroundMode.isTransparent(): Boolean = this == BackgroundMode.Transparent
