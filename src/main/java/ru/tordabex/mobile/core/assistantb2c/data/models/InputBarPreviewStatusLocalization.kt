/*
 * Localized texts for a preview status, decoded from the "Loading" and "Error" keys.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InputBarPreviewStatusLocalization(
    @SerialName("Loading")
    val loading: TextLocalization,

    @SerialName("Error")
    val error: TextLocalization,
)
