/*
 * Holds a single integer, askLLM, read from JSON under that name.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitInputBarExtensionTextSymbolsTrigger(
    val askLLM: Int,
)
