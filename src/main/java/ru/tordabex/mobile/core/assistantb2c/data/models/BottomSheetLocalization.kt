/*
 * Carries the bottom sheet drag handle's text from the serialized key "DragHandle", which must be
 * present when decoding because the field has no default.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Immutable
@Serializable
public data class BottomSheetLocalization(
    @SerialName("DragHandle")
    public val dragHandle: TextLocalization,
)
