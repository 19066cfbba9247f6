package ru.tordabex.mobile.core.assistantb2c.sdk.typography

import ru.tordabex.mobile.core.assistantb2c.data.models.redesign.*

/** Assistant SDK type implemented by the assistant-B2C models; holds the members they override. */
interface FontSemanticsTokens {
    val family: String
    val weight: String
    val fontSize: String
    val lineHeight: String
    val letterSpacing: String
}
