/*
 * Builds an order for a payment amount. It appends the amount, written as a decimal string, to the
 * merchant's cached QR data and asks the session use case for an order id with that string. It
 * then returns the QR string, order id and amount together. Failures are wrapped in
 * CreateOrderFailed, and thrown errors other than cancellation become a Failure.
 */
package modern.payments.crossoversdk.domain.usecase

import java.util.concurrent.CancellationException
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.model.response.OrderData
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.util.exception.CreateOrderFailed
import modern.payments.crossoversdk.util.exception.NetworkError

class GetOrderDataUseCase(
    private val sessionIdUseCase: GetSessionIdUseCase,
    private val cacheStorage: COSdkStorage
) {

    suspend operator fun invoke(amount: Long): Result<OrderData> {
        return try {
            // Example: amount 1234 appends "12.34" to the cached QR data.
            val qrData = cacheStorage.merchantData.qrData + amount.toDecimalString()
            return when (val result = sessionIdUseCase(qrData)) {
                is Result.Success -> {
                    Result.Success(
                        OrderData(
                            dataQr = qrData,
                            orderId = result.data.orderId,
                            amount = amount
                        )
                    )
                }

                is Result.Failure -> {
                    val exception = result.exception
                    // A network error stays outermost, so callers that check for NetworkError
                    // still see it.
                    if (exception is NetworkError) {
                        Result.Failure(NetworkError(CreateOrderFailed(exception)))
                    } else {
                        Result.Failure(CreateOrderFailed(exception))
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }

    // Formats an amount in minor units as "<major>.<minor>"
    private fun Long.toDecimalString(): String {
        // Padding to three digits keeps at least one major digit: 5 becomes "005", giving "0.05".
        val value = this.toString().padStart(3, '0')
        return "${value.dropLast(2)}.${value.takeLast(2)}"
    }

}
