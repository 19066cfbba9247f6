/*
 * Holds the Default list of status texts, decoded by kotlinx.serialization.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An empty JSON array decodes to an empty list.
 */
@Serializable
data class FakeReasoningStatusesLocalization(
    @SerialName("Default") val default: List<TextLocalization>,
)
