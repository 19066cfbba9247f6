package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.Serializable
import tokens.SizeValueBaseRedesignTokens

@Serializable
data class KSSizeValueBaseRedesignTokens(
    override val multiplier: Float,
    override val baseSize: String
) : SizeValueBaseRedesignTokens
