package ru.melrano.sdakit.messages.domain.models.hint

/**
 * The hints to show, in order.
 */
public data class HintList(public val hints: List<String>)
