package ru.tordabex.mobile.core.assistantb2c.sdk.sh

import ru.tordabex.mobile.core.assistantb2c.data.models.redesign.*

/** Assistant SDK type implemented by the assistant-B2C models; holds the members they override. */
interface FontLetterSpacingTokens {
    val p11xs: KSUnitValueBaseRedesignTokens<Float>
    val p10xs: KSUnitValueBaseRedesignTokens<Float>
    val p9xs: KSUnitValueBaseRedesignTokens<Float>
    val p8xs: KSUnitValueBaseRedesignTokens<Float>
    val p7xs: KSUnitValueBaseRedesignTokens<Float>
    val p6xs: KSUnitValueBaseRedesignTokens<Float>
    val p5xs: KSUnitValueBaseRedesignTokens<Float>
    val p4xs: KSUnitValueBaseRedesignTokens<Float>
    val p3xs: KSUnitValueBaseRedesignTokens<Float>
    val p2xs: KSUnitValueBaseRedesignTokens<Float>
    val xs: KSUnitValueBaseRedesignTokens<Float>
    val s: KSUnitValueBaseRedesignTokens<Float>
    val m: KSUnitValueBaseRedesignTokens<Float>
}
