/*
 * Wraps one nested trigger setting, read from the capitalized JSON key TextSymbolsTrigger into
 * textSymbolsTrigger.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitInputBarExtension(
    @SerialName("TextSymbolsTrigger")
    val textSymbolsTrigger: TokensLimitInputBarExtensionTextSymbolsTrigger,
)
