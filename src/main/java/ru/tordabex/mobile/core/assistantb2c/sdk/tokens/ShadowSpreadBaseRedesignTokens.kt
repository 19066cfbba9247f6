package ru.tordabex.mobile.core.assistantb2c.sdk.tokens

import ru.tordabex.mobile.core.assistantb2c.data.models.redesign.*

/** Assistant SDK type implemented by the assistant-B2C models; holds the members they override. */
interface ShadowSpreadBaseRedesignTokens {
    val type: String
    val nl: KSUnitValueBaseRedesignTokens<Int>
    val nm: KSUnitValueBaseRedesignTokens<Int>
    val ns: KSUnitValueBaseRedesignTokens<Int>
    val zero: KSUnitValueBaseRedesignTokens<Int>
    val ps: KSUnitValueBaseRedesignTokens<Int>
    val pm: KSUnitValueBaseRedesignTokens<Int>
    val pl: KSUnitValueBaseRedesignTokens<Int>
}
