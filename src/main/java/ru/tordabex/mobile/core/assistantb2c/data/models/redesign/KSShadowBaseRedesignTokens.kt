package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.Serializable
import shadow.ShadowTokens

/**
 * Базовые токены тени: смещения по осям Y и X и параметры spread.
 */
@Serializable
data class KSShadowBaseRedesignTokens(
    val y: KSShadowAxisBaseRedesignTokens,
    val x: KSShadowAxisBaseRedesignTokens,
    val spread: KSShadowSpreadBaseRedesignTokens,
) : ShadowTokens
