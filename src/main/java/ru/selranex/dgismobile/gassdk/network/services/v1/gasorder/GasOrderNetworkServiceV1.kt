/*
 * Implements the order network service over two Retrofit interfaces: ordinary order calls go to
 * gasOrderApi, and status polling goes to gasOrderPollApi. Every method fetches fresh headers from
 * headerProvider, calls the API, maps the response to a core model through a mapper object, and
 * runs inside errorHandler.handleError. Only createOrder inspects failed HTTP responses, decoding
 * the error body with the injected Json so that an invalid e-mail code becomes its own exception.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.gasorder

import kotlinx.serialization.json.Json

import retrofit2.HttpException

import ru.selranex.dgismobile.gassdk.core.errors.ErrorHandler
import ru.selranex.dgismobile.gassdk.core.errors.ErrorType
import ru.selranex.dgismobile.gassdk.core.errors.order.InvalidEmailException
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrder
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderCalculate
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderCalculateRequest
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderNewRequest
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderShortPage
import ru.selranex.dgismobile.gassdk.core.network.headers.NetworkHeaderProvider
import ru.selranex.dgismobile.gassdk.core.network.services.gasorder.GasOrderNetworkService
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderErrorApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.order.GasOrderCalculateFromApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.order.GasOrderCalculateRequestToApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.order.GasOrderFromResponse
import ru.selranex.dgismobile.gassdk.network.services.mappers.order.GasOrderNewRequestToApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.order.GasOrderShortPageFromResponse

class GasOrderNetworkServiceV1(
    private val gasOrderApi: GasOrderApiV1,
    private val gasOrderPollApi: GasOrderPollApiV1,
    private val headerProvider: NetworkHeaderProvider,
    private val errorHandler: ErrorHandler,
    private val json: Json
) : GasOrderNetworkService {

    override suspend fun getActiveOrder(): GasOrder = errorHandler.handleError {
        GasOrderFromResponse.map(
            gasOrderApi.getActiveOrder(headerProvider.getHeaders())
        )
    }

    override suspend fun getOrderPage(limit: Int, offset: Int): GasOrderShortPage =
        errorHandler.handleError {
            // The requested limit and offset are passed positionally to copy, so they overwrite
            // the first two constructor properties of GasOrderShortPage; reordering that class
            // changes what gets replaced.
            GasOrderShortPageFromResponse.map(
                gasOrderApi.getOrderPage(limit, offset, headerProvider.getHeaders())
            ).copy(limit, offset)
        }

    override suspend fun getOrder(idOrder: String): GasOrder = errorHandler.handleError {
        GasOrderFromResponse.map(
            gasOrderApi.getOrder(idOrder, headerProvider.getHeaders())
        )
    }

    override suspend fun createOrder(request: GasOrderNewRequest): GasOrder = errorHandler.handleError {
        try {
            GasOrderFromResponse.map(
                gasOrderApi.createOrder(
                    GasOrderNewRequestToApi.map(request),
                    headerProvider.getHeaders()
                )
            )
        } catch (e: HttpException) {
            // Every throw in this inner try, including the rethrows of e, lands in the catch
            // below, which lets only InvalidEmailException through and otherwise rethrows the
            // original HttpException.
            try {
                // The error body can be read only once; this is null when the exception has no
                // response or no body.
                val errorBodyKey = e.response()?.errorBody()?.string()
                errorBodyKey
                    ?.takeIf { it.isNotBlank() }
                    ?.let { errorBody ->
                        json.decodeFromString(GasOrderErrorApi.serializer(), errorBody)?.let {
                            // Example: a code that maps to INVALID_EMAIL becomes
                            // InvalidEmailException with the server message, and any other code
                            // rethrows e unchanged.
                            when (ErrorType.find(it.code)) {
                                ErrorType.INVALID_EMAIL ->
                                    throw InvalidEmailException(it.message)

                                else -> throw e
                            }
                        }
                    }
                // Reached when the body is missing or blank, so the caller still gets the HTTP
                // error.
                throw e
            } catch (parseError: Exception) {
                // Only an invalid e-mail error replaces the original HTTP error
                throw if (parseError is InvalidEmailException) parseError else e
            }
        }
    }

    override suspend fun cancelOrder(idOrder: String): GasOrder = errorHandler.handleError {
        GasOrderFromResponse.map(
            gasOrderApi.cancelOrder(idOrder, headerProvider.getHeaders())
        )
    }

    override suspend fun calculateOrder(request: GasOrderCalculateRequest): GasOrderCalculate = errorHandler.handleError {
        GasOrderCalculateFromApi.map(
            gasOrderApi.calculateOrder(GasOrderCalculateRequestToApi.map(request), headerProvider.getHeaders())
        )
    }

    /**
     * Unlike the other calls, polling uses the separate poll API and forwards the requested stage.
     */
    override suspend fun pollOrder(idOrder: String, stage: String): GasOrder {
        return errorHandler.handleError {
            GasOrderFromResponse.map(
                gasOrderPollApi.pollOrder(idOrder, stage, headerProvider.getHeaders())
            )
        }
    }
}
