package ru.melrano.sdakit.messages.domain

/**
 * How an app asks to be shown (its "appearance" object), kept as the raw JSON text.
 */
data class Appearance(val raw: String)
