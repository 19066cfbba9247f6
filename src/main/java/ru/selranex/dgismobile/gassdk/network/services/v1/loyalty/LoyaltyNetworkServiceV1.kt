package ru.selranex.dgismobile.gassdk.network.services.v1.loyalty

import ru.selranex.dgismobile.gassdk.core.errors.ErrorHandler
import ru.selranex.dgismobile.gassdk.core.models.loyalty.LoyaltyInfoCashback
import ru.selranex.dgismobile.gassdk.core.models.loyalty.LoyaltyInfoDiscount
import ru.selranex.dgismobile.gassdk.core.models.loyalty.LoyaltyInformation
import ru.selranex.dgismobile.gassdk.core.models.loyalty.TosInformation
import ru.selranex.dgismobile.gassdk.core.network.headers.NetworkHeaderProvider
import ru.selranex.dgismobile.gassdk.core.network.services.loyalty.LoyaltyNetworkService
import ru.selranex.dgismobile.gassdk.network.services.dto.loyalty.GreenLoyaltyInfoCashbackApi
import ru.selranex.dgismobile.gassdk.network.services.dto.loyalty.GreenLoyaltyInfoDiscountApi

class LoyaltyNetworkServiceV1(
    private val loyaltyApi: LoyaltyApiV1, private val errorHandler: ErrorHandler, private val headerProvider: NetworkHeaderProvider
) : LoyaltyNetworkService {

    override suspend fun getLoyaltyInformation(): LoyaltyInformation {
        return errorHandler.handleError {
            // getHeaders is called on every request rather than kept in the service, so each call
            // sends whatever the provider returns at that moment.
            val response = loyaltyApi.getGreenSpasiboInfo(headerProvider.getHeaders())
            response.toDomain()
        }
    }

    override suspend fun registerLoyalty(version: String?) {
        // Like getLoyaltyInformation, this call is wrapped in errorHandler, so exceptions
        // are handled the same way as for other service calls.
        errorHandler.handleError {
            // A null version is passed through unchanged as a null tos in the request body.
            loyaltyApi.registerGreenSpasiboInfo(LoyaltyRegisterRequest(version), headerProvider.getHeaders())
        }
    }

    private fun LoyaltyInfoResponse.toDomain(): LoyaltyInformation = LoyaltyInformation(
        cashback = cashback.toDomain(),
        discount = discount.toDomain(),
        tos = tos.toDomain(),
        pd = this@toDomain.pd.orEmpty(),
        adv = this@toDomain.adv.orEmpty()
    )

    private fun GreenLoyaltyInfoCashbackApi.toDomain(): LoyaltyInfoCashback = LoyaltyInfoCashback(
        max = max, regular = regular, primeGreenCard = primeGreenCard
    )

    private fun GreenLoyaltyInfoDiscountApi.toDomain(): LoyaltyInfoDiscount = LoyaltyInfoDiscount(
        max = max
    )

    private fun TosInformationApi.toDomain(): TosInformation = TosInformation(
        version = version, url = url
    )

}
