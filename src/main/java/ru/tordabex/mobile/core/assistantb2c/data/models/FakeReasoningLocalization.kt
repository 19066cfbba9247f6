/*
 * Nests the reasoning status texts under the JSON key Statuses.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FakeReasoningLocalization(
    @SerialName("Statuses") val statuses: FakeReasoningStatusesLocalization,
)
