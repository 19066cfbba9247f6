package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.styles.TokenStyles

/**
 * Токены, описывающие стилистику тени.
 *
 * @property x Смещение по оси X.
 * @property y Смещение по оси Y.
 * @property spread Параметр "spread" тени.
 * @property blur Параметр "blur" тени.
 * @property color Цвет тени.
 * @property alpha Прозрачность цвета тени.
 */
@Serializable
data class KSShadowSemanticsRedesignTokens(
    val x: String,
    val y: String,
    val spread: String,
    val blur: String,
    val color: String,
    val alpha: String,
) : TokenStyles
