/*
 * Reads a ValueAnimator's current animated value as a Float; any other Animator yields 0f.
 */
package ru.melrano.sdakit.core.utils

import android.animation.Animator
import android.animation.ValueAnimator

public val Animator.floatValue: Float
    get() = if (this is ValueAnimator) animatedValue as Float else 0f
