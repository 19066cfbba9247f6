package ru.melrano.sdakit.platform.layer.domain

/**
 * Text the user typed, to be sent to the voice server.
 */
data class TextInput(val text: String)
