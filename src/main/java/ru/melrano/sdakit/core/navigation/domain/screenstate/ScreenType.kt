package ru.melrano.sdakit.core.navigation.domain.screenstate

import androidx.annotation.Keep

/**
 * How a screen of the stack is shown: in the panel, or over the whole screen.
 */
@Keep
enum class ScreenType {
    ORDINARY,
    FULLSCREEN
}
