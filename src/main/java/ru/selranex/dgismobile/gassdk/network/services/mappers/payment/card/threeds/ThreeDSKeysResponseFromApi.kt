/*
 * Reduces a 3-D Secure keys response to a single key for the core ThreeDSKeysResponse.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card.threeds

import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSKeysResponse
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.threeds.ThreeDSKeysResponseApi

object ThreeDSKeysResponseFromApi : Mapper<ThreeDSKeysResponseApi, ThreeDSKeysResponse> {

    override fun map(from: ThreeDSKeysResponseApi): ThreeDSKeysResponse {
        // Only the first entry of keys is used, so a list of two keys keeps just the one at index
        // 0. An empty list still gives a response, with all three fields null. keyExpiration is
        // turned into a Long with toLong.
        return from.keys.firstOrNull().let {
            ThreeDSKeysResponse(
                keyValue = it?.keyValue,
                protocolVersion = it?.protocolVersion,
                keyExpiration = it?.keyExpiration?.toLong()
            )
        }
    }

}
