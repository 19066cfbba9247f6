/*
 * Registers an order with the catalog repository and caches it along with the verification code
 * the server returns. The request is built from the caller's cart, amount, order id and comment,
 * plus the stored payment request and cached auth and merchant data. Every repository failure is
 * wrapped in CreateOrderFailed, and network failures stay wrapped in an outer NetworkError so
 * callers can still recognize them. Other exceptions thrown inside the block become unwrapped
 * failures. Cancellation is rethrown.
 */
package modern.payments.crossoversdk.domain.usecase

import modern.payments.crossoversdk.api.COPaymentRequest
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.model.cart.CartProduct
import modern.payments.crossoversdk.domain.model.request.CreateOrderRequest
import modern.payments.crossoversdk.domain.model.response.OrderData
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.repository.CatalogRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.util.exception.CreateOrderFailed
import modern.payments.crossoversdk.util.exception.NetworkError
import java.util.concurrent.CancellationException

class RegisterOrderUseCase(
    private val repository: CatalogRepository,
    private val settings: COSettingRepository,
    private val cacheStorage: COSdkStorage
) {
    suspend operator fun invoke(
        cartItems: List<CartProduct>?,
        orderData: OrderData,
        comment: String
    ): Result<OrderData> {
        return try {
            // Only a payment request can create an order; an orders request or a null request
            // fails without making a network call.
            val coRequest = settings.coRequest as? COPaymentRequest
            if (coRequest == null) {
                Result.Failure(CreateOrderFailed(IllegalArgumentException("COPaymentRequest is not specified")))
            } else {
                val amount = orderData.amount
                val orderId = orderData.orderId
                val userSub = cacheStorage.authModel.sub
                val partnerId = coRequest.clientId
                val sessionId = coRequest.sessionId
                // These cache reads can throw, and if they do the outer catch turns the error into
                // a plain Failure.
                val pointId = cacheStorage.merchantData.pointId

                val request = CreateOrderRequest(
                    cartItems = cartItems,
                    totalAmount = amount,
                    subId = userSub,
                    orderId = orderId,
                    clientId = partnerId,
                    sessionId = sessionId,
                    pointId = pointId,
                    comment = comment
                )
                val result = repository.createOrder(request)
                val order = when (result) {
                    is Result.Success -> {
                        // Only the verification code is taken from the response, and all other
                        // fields of the caller's orderData are kept.
                        val verificationCode = result.data.verificationCode
                        val newOrder = orderData.copy(verificationCode = verificationCode)
                        // The order is cached only on success, before it is returned, so storage
                        // holds the latest confirmed order.
                        cacheStorage.setOrderModel(newOrder)
                        Result.Success(newOrder)
                    }
                    is Result.Failure -> {
                        Result.Failure(result.exception)
                    }
                }
                // This second pass only reshapes failures, and a success passes through unchanged.
                when (order) {
                    is Result.Success -> {
                        order
                    }
                    is Result.Failure -> {
                        when (order.exception) {
                            is NetworkError -> {
                                // For example, a repository NetworkError x becomes
                                // NetworkError(CreateOrderFailed(x)), so the outer type is still
                                // NetworkError.
                                val errorWithCause = CreateOrderFailed(order.exception)
                                val networkError = NetworkError(errorWithCause)
                                Result.Failure(networkError)
                            }
                            else -> {
                                val createOrderFailed = CreateOrderFailed(order.exception)
                                Result.Failure(createOrderFailed)
                            }
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // Cancellation must reach the caller instead of becoming a failure result
            throw e
        } catch (e: Throwable) {
            // Exceptions thrown rather than returned, such as from reading the cache, are passed
            // on without the CreateOrderFailed wrapper.
            Result.Failure(e)
        }
    }
}
