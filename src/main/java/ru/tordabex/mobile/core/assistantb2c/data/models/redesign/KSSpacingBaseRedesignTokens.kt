/*
 * Decodes spacing tokens as a nested base size and a nested size table.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.tokens.SpacingBaseRedesignTokens

/**
 * The JSON key for baseSize is "baseLineSize", while size keeps its property name.
 */
@Serializable
data class KSSpacingBaseRedesignTokens(
    @SerialName("baseLineSize")
    override val baseSize: KSBaseSizeBaseRedesignTokens,
    override val size: KSSpacingSizeBaseRedesignTokens
) : SpacingBaseRedesignTokens
