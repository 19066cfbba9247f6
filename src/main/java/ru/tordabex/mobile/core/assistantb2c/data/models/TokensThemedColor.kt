/*
 * Holds one color token as separate light and dark theme strings, read from keys matching the
 * property names.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TokensThemedColor(
    val light: String,
    val dark: String,
)
