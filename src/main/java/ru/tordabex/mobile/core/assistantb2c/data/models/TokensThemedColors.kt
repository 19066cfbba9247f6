/*
 * Serializable pair of string lists, decoded from keys named light and dark.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TokensThemedColors(
    val light: List<String>,
    val dark: List<String>,
)
