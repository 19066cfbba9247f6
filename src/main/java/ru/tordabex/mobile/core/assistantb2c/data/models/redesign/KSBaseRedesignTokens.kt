/*
 * Holds a whole decoded redesign token set. kotlinx.serialization reads one object with a
 * description, a version and one nested group for each token kind, and the result is exposed as
 * TokenStyles.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import ru.tordabex.mobile.core.assistantb2c.sdk.styles.TokenStyles
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing. The gradient group is read
 * from the singular key gradientStop.
 */
@Serializable
data class KSBaseRedesignTokens(
    val description: String,
    val version: String,
    val font: KSFontBaseRedesignTokens,
    val color: KSColorBaseRedesignTokens,
    val alpha: KSAlphaBaseRedesignTokens,
    val angle: KSAngleBaseRedesignTokens,
    @SerialName("gradientStop")
    val gradientStops: KSGradientStopsBaseRedesignTokens,
    val blurRadius: KSBlurRadiusBaseRedesignTokens,
    val shadow: KSShadowBaseRedesignTokens,
    val cornerRadius: KSCornerRadiusBaseRedesignTokens,
    val iconSize: KSIconSizeBaseRedesignTokens,
    val lineThickness: KSLineThicknessBaseRedesignTokens,
    val spacing: KSSpacingBaseRedesignTokens,
) : TokenStyles
