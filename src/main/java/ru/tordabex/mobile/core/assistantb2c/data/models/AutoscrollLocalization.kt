/*
 * Carries the autoscroll button's text, decoded by kotlinx.serialization from the serialized key
 * "Button".
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Marked immutable so Compose can treat equal instances as unchanged.
 */
@Immutable
@Serializable
public data class AutoscrollLocalization(
    @SerialName("Button")
    public val button: TextLocalization,
)
