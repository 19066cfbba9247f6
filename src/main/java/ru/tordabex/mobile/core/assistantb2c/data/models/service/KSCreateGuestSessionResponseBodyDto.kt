/*
 * Serializable response body holding only a state string, exposed to callers through the
 * StatefulResponseBody contract.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.state.StatefulResponseBody

@Serializable
internal data class KSCreateGuestSessionResponseBodyDto(
    override val state: String
) : StatefulResponseBody {
    companion object
}
