/*
 * Adapts UserProfileApiV1 to the core UserProfileNetworkService contract. Each method takes fresh
 * headers from headerProvider at call time, makes one API call and turns the DTO into a core model
 * through a mapper object. The header lookup, request and mapping all run inside
 * errorHandler.handleError as one block. The class holds no state beyond its three injected
 * collaborators, so calls do not depend on one another's order.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.userprofile

import ru.selranex.dgismobile.gassdk.core.errors.ErrorHandler
import ru.selranex.dgismobile.gassdk.core.models.payment.card.binding.CardBinding
import ru.selranex.dgismobile.gassdk.core.models.payment.card.url.CardBindingUrl
import ru.selranex.dgismobile.gassdk.core.models.profile.OrderUserProfile
import ru.selranex.dgismobile.gassdk.core.network.headers.NetworkHeaderProvider
import ru.selranex.dgismobile.gassdk.core.network.services.userprofile.UserProfileNetworkService
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.PaymentCardExpirationApi
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.binding.CardBindingRequest
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.url.CardBindingURLReceiverRequestApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card.binding.PaymentCardBindingFromResponse
import ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card.binding.PaymentCardBindingURLFromResponse
import ru.selranex.dgismobile.gassdk.network.services.mappers.profile.OrderUserProfileFromApi

class UserProfileNetworkServiceV1(
    private val userProfileApi: UserProfileApiV1,
    private val headerProvider: NetworkHeaderProvider,
    private val errorHandler: ErrorHandler,
): UserProfileNetworkService {
    override suspend fun getProfile(): OrderUserProfile =
        errorHandler.handleError {
            // Only the profile field of the response wrapper is mapped; the wrapper itself goes no
            // further.
            OrderUserProfileFromApi.map(userProfileApi.getProfile(headers = headerProvider.getHeaders()).profile)
        }

    override suspend fun bindCard(maskedCardNumber: String, month: Int, year: Int): CardBinding = errorHandler.handleError {
        // Expiry is sent as a nested object built from month and year as given. Nothing checks the
        // range here, so a month of 13 reaches the server unchanged.
        PaymentCardBindingFromResponse.map(userProfileApi.bindCard(CardBindingRequest(maskedCardNumber, PaymentCardExpirationApi(month, year)), headers = headerProvider.getHeaders()))
    }

    override suspend fun getCardBindingUrl(returnUrl: String, failUrl: String): CardBindingUrl = errorHandler.handleError {
        // Both URLs travel in the request body. Headers are named because the API method lists
        // them before the body.
        PaymentCardBindingURLFromResponse.map(userProfileApi.getCardBindingURL(headers = headerProvider.getHeaders(), CardBindingURLReceiverRequestApi(returnUrl, failUrl)))
    }

    override suspend fun pollCard(bindingId: String): CardBinding = errorHandler.handleError {
        // Headers are passed by position here, matching pollCard's second parameter.
        PaymentCardBindingFromResponse.map(userProfileApi.pollCard(bindingId, headerProvider.getHeaders()))
    }

    /**
     * No mapper is applied because the API call yields nothing. The return type is inferred from
     * what handleError gives back for this block.
     */
    override suspend fun deleteCard(id: String) = errorHandler.handleError {
        userProfileApi.deleteCard(id, headerProvider.getHeaders())
    }
}
