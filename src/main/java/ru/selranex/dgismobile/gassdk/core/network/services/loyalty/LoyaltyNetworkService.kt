/*
 * Declares suspending calls that fetch loyalty information and register for loyalty with an
 * optional version.
 */
package ru.selranex.dgismobile.gassdk.core.network.services.loyalty

import ru.selranex.dgismobile.gassdk.core.models.loyalty.LoyaltyInformation

interface LoyaltyNetworkService {
    suspend fun getLoyaltyInformation(): LoyaltyInformation

    suspend fun registerLoyalty(version: String?)
}
