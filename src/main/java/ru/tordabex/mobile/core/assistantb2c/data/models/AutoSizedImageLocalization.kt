/*
 * Holds the auto-sized image texts for the "Own" side and for the "Assistant" side.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both sides use the same type, so each carries its own single and multiple texts.
 */
@Serializable
data class AutoSizedImageLocalization(
    @SerialName("Own")
    val own: AutoSizedImageMultipleSingleLocalization,
    @SerialName("Assistant")
    val assistant: AutoSizedImageMultipleSingleLocalization,
)
