/*
 * Serializable color token that keeps the color and its alpha as two separate strings, exposed as
 * TokenStyles.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import ru.tordabex.mobile.core.assistantb2c.sdk.styles.TokenStyles
import kotlinx.serialization.Serializable

@Serializable
data class KSColorValueSemanticsRedesignTokens(
    val color: String,
    val alpha: String
) : TokenStyles
