package ru.melrano.sdakit.dialog.ui.presentation.screenstate

import ru.melrano.sdakit.core.navigation.domain.screenstate.OrientationType
import ru.melrano.sdakit.core.navigation.domain.screenstate.ScreenState
import ru.melrano.sdakit.core.navigation.domain.screenstate.ScreenType

/** The navigation's screen state as the UI shows it. */
fun ScreenState.map(): ScreenStateUi = ScreenStateUi(
    screenType = when (screenType) {
        ScreenType.ORDINARY -> ScreenTypeUi.ORDINARY
        ScreenType.FULLSCREEN -> ScreenTypeUi.FULLSCREEN
    },
    orientationType = when (orientationType) {
        OrientationType.DEFAULT -> OrientationTypeUi.DEFAULT
        OrientationType.PORTRAIT -> OrientationTypeUi.PORTRAIT
        OrientationType.LANDSCAPE -> OrientationTypeUi.LANDSCAPE
    }
)
