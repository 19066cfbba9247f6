/*
 * Serves as the loyalty repository by forwarding every LoyaltyNetworkService member to the
 * injected service through Kotlin class delegation, adding no logic of its own.
 */
package ru.selranex.dgismobile.gassdk.repo.loyalty

import ru.selranex.dgismobile.gassdk.core.models.loyalty.LoyaltyInformation
import ru.selranex.dgismobile.gassdk.core.network.services.loyalty.LoyaltyNetworkService
import ru.selranex.dgismobile.gassdk.core.repo.loayalty.LoyaltyRepo

class LoyaltyInfoRepoImpl(
    private val loyaltyNetworkService: LoyaltyNetworkService
): LoyaltyRepo, LoyaltyNetworkService by loyaltyNetworkService {
}
