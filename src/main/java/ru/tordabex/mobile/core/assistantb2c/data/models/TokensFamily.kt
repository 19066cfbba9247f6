/*
 * Holds one font family name per platform, decoded from the JSON keys web, android and iOS.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensFamily(
    val web: String,
    val android: String,
    @SerialName("iOS")
    val iOs: String,
)
