/*
 * Wraps one required outside shadow, decoded from the JSON key Outside.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensEffectShadow(
    @SerialName("Outside")
    val outside: TokensEffectShadowOutside,
)
