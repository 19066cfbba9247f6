/*
 * Holds two limits stored as strings, search and chat, keyed by property name.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitInputBarMaxSymbols(
    val search: String,
    val chat: String
)
