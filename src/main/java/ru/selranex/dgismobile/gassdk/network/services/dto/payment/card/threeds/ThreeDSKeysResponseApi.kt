/*
 * Serializable response body holding a list of ThreeDSKeysInstanceApi entries.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.threeds

import kotlinx.serialization.Serializable

@Serializable
class ThreeDSKeysResponseApi(
    val keys: List<ThreeDSKeysInstanceApi>
)
