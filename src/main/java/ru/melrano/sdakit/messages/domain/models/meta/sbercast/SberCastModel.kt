package ru.melrano.sdakit.messages.domain.models.meta.sbercast

/**
 * The state of casting to other devices, as a JSON string for the device meta.
 */
public data class SberCastModel(public val data: String)
