package ru.melrano.sdakit.core.navigation.domain.screenstate

import androidx.annotation.Keep

/**
 * The orientation a screen of the stack asks for.
 */
@Keep
enum class OrientationType {
    DEFAULT,
    PORTRAIT,
    LANDSCAPE
}
