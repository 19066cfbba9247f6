/*
 * Serializable request body pairing a token with a state string, which it exposes through the
 * StatefulRequestBody contract.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.state.StatefulRequestBody

@Serializable
internal data class KSCreateGuestSessionRequestBodyDto(
    val token: String,
    override val state: String
) : StatefulRequestBody {
    companion object
}
