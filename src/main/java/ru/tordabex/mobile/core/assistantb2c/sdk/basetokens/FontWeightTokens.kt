package ru.tordabex.mobile.core.assistantb2c.sdk.basetokens

import ru.tordabex.mobile.core.assistantb2c.data.models.redesign.*

/** Assistant SDK type implemented by the assistant-B2C models; holds the members they override. */
interface FontWeightTokens {
    val light: KSValueBaseRedesignTokens<Int>
    val regular: KSValueBaseRedesignTokens<Int>
    val medium: KSValueBaseRedesignTokens<Int>
    val semiBold: KSValueBaseRedesignTokens<Int>
    val bold: KSValueBaseRedesignTokens<Int>
    val heavy: KSValueBaseRedesignTokens<Int>
}
