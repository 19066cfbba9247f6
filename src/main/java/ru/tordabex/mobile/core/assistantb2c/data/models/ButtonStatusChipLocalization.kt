/*
 * Pairs the delete and retry texts of a status chip, read from the serialized keys "Delete" and
 * "Retry"; both are required, since neither field has a default.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Immutable
@Serializable
public data class ButtonStatusChipLocalization(
    @SerialName("Delete")
    public val delete: TextLocalization,
    @SerialName("Retry")
    public val retry: TextLocalization,
)
