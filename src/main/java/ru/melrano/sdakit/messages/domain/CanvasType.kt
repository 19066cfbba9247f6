/*
 * Lists two canvas kinds, each paired with its string form in type.
 */
package ru.melrano.sdakit.messages.domain

enum class CanvasType(val type: String) {
    ORDINARY("ordinary"),
    FULLSCREEN("full_screen")
}
