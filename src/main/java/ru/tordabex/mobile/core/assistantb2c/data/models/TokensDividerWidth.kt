/*
 * Carries one integer read from the JSON key default, which must be present.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TokensDividerWidth(
    val default: Int
)
