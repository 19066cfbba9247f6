/*
 * Describes a screen's type and orientation, defaulting to ORDINARY and DEFAULT when built with no
 * arguments.
 */
package ru.melrano.sdakit.core.navigation.domain.screenstate

import androidx.annotation.Keep

@Keep
data class ScreenState(
    val screenType: ScreenType = ScreenType.ORDINARY,
    val orientationType: OrientationType = OrientationType.DEFAULT
)
