package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.shadow.ShadowTokens

/**
 * Базовые токены тени: смещения по осям Y и X и параметры spread.
 */
@Serializable
data class KSShadowBaseRedesignTokens(
    val y: KSShadowAxisBaseRedesignTokens,
    val x: KSShadowAxisBaseRedesignTokens,
    val spread: KSShadowSpreadBaseRedesignTokens,
) : ShadowTokens
