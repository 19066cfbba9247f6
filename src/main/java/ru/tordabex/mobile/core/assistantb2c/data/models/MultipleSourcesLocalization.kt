/*
 * Holds three grammatical forms of a label for multiple sources; no logic here chooses among them.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each capitalized JSON key is required, since no field has a default.
 */
@Serializable
data class MultipleSourcesLocalization(
    @SerialName("GenitivePlural")
    val genitivePlural: TextLocalization,
    @SerialName("Nominative")
    val nominative: TextLocalization,
    @SerialName("GenitiveSingular")
    val genitiveSingular: TextLocalization
)
