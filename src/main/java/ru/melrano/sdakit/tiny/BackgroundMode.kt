package ru.melrano.sdakit.tiny

import androidx.annotation.Keep

/** Whether this background mode is [BackgroundMode.Transparent]. */
@Keep
public fun BackgroundMode.isTransparent(): Boolean = this == BackgroundMode.Transparent

/**
 * How the tiny panel's background is drawn behind it.
 */
@Keep
public enum class BackgroundMode {
    /** A shadow gradient fading up from the panel. */
    Gradient,

    /** An opaque mask fading into the screen above. */
    MaskGradient,

    /** A solid card with rounded top corners behind the whole panel. */
    SolidRounded,

    /** No background. */
    Transparent
}
