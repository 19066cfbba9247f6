package ru.melrano.sdakit.messages.domain.models

/**
 * What a smart search command asks to look for.
 */
public data class SmartSearchParams(public val query: String)
