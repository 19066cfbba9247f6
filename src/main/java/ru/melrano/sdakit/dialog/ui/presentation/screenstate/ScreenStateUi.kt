/*
 * Holds a screen's type and orientation, defaulting to ordinary and default.
 */
package ru.melrano.sdakit.dialog.ui.presentation.screenstate

import androidx.annotation.Keep

@Keep
data class ScreenStateUi(
    val screenType: ScreenTypeUi = ScreenTypeUi.ORDINARY,
    val orientationType: OrientationTypeUi = OrientationTypeUi.DEFAULT
)
