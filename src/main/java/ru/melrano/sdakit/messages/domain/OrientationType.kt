/*
 * Lists four orientation options, each carrying its string form in type.
 */
package ru.melrano.sdakit.messages.domain

enum class OrientationType(val type: String) {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape"),
    PORTRAIT_LANDSCAPE("portrait_landscape"),
    DEFAULT("default")
}
