package modern.payments.crossoversdk.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLHandshakeException

import modern.payments.crossoversdk.data.network.model.request.AuthRequest
import modern.payments.crossoversdk.data.network.model.request.ListCardsRequest
import modern.payments.crossoversdk.data.network.model.request.PayQRRequest
import modern.payments.crossoversdk.data.network.model.request.SessionIdRequest
import modern.payments.crossoversdk.data.network.model.response.AuthResponse
import modern.payments.crossoversdk.data.network.model.response.ListCardsResponse
import modern.payments.crossoversdk.data.network.model.response.PayQRResponse
import modern.payments.crossoversdk.data.network.model.response.SessionIdResponse
import modern.payments.crossoversdk.data.network.readErrorBody
import modern.payments.crossoversdk.data.repository.common.toApiException
import modern.payments.crossoversdk.data.source.COPaymentDataSource
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.repository.PaymentRepository
import modern.payments.crossoversdk.util.exception.MissingResponseBodyException
import modern.payments.crossoversdk.util.exception.NetworkError

/**
 * Implementation of [PaymentRepository].
 *
 * This class executes network calls via [COPaymentDataSource] and transforms
 * their responses and failures into domain [Result]s.
 *
 * @param dataSource The Crossover payment data source.
 */
internal class PaymentRepositoryImpl(
    private val dataSource: COPaymentDataSource,
) : PaymentRepository {

    /**
     * Calls [COPaymentDataSource.authorize] and maps the result to a
     * domain-level [Result].
     *
     * Success path: returns [Result.Success] with the parsed [AuthResponse].
     * A successful response without a body yields [MissingResponseBodyException];
     * an unsuccessful response is converted from its error body via [toApiException].
     * Network-level exceptions are wrapped in [NetworkError] and returned as [Result.Failure].
     *
     * @param request The authorization request payload.
     * @return [Result.Success] with [AuthResponse] or [Result.Failure] with the cause.
     */
    override suspend fun authorize(request: AuthRequest): Result<AuthResponse> {
        // Only this call sits inside the try, so the response checks below run after the catch
        // blocks, and anything they throw escapes instead of becoming a Failure.
        val response = try {
            // Μεταφερω το I/O στα worker threads του Dispatchers.Default
            withContext(Dispatchers.Default) {
                dataSource.authorize(request)
            }
        } catch (cancellationException: CancellationException) {
            // Coroutine cancellation (e.g. timeout) MUST be propagated as-is.
            throw cancellationException
        } catch (t: Throwable) {
            // Network failures are wrapped as NetworkError so callers get a typed error.
            val handledException = when (t) {
                is SSLHandshakeException,
                is SocketTimeoutException,
                is IOException,
                -> NetworkError(originalError = t)
                else -> t // Any other Throwable is returned unchanged
            }

            return Result.Failure(exception = handledException)
        }
        // isSuccessful is true only for codes 200..299. Any other code, e.g. 404, becomes a
        // Failure built from the error body and that code.
        return when {
            // This branch must come first. It removes the null-body case, so the `!!` in the next
            // branch cannot fail, and a 2xx response with an empty body never reaches Success.
            response.raw().isSuccessful && response.body() == null -> Result.Failure(
                MissingResponseBodyException(AuthResponse::class.java.name),
            )
            response.raw().isSuccessful && response.body() != null -> Result.Success(response.body()!!)
            else -> Result.Failure(response.readErrorBody().toApiException(response.raw().code))
        }
    }

    /**
     * Same mapping as authorize: cancellation is rethrown, I/O errors are wrapped in NetworkError,
     * and any other throwable is returned unchanged inside Failure, never thrown.
     */
    override suspend fun listCards(request: ListCardsRequest): Result<ListCardsResponse> {
        val response = try {
            // Μεταφερω το I/O στα worker threads του Dispatchers.Default
            withContext(Dispatchers.Default) {
                dataSource.listCards(request)
            }
        } catch (cex: CancellationException) {
            // This catch must stay ahead of the Throwable catch. Otherwise cancellation would be
            // turned into a Result.Failure and would not propagate.
            throw cex
        } catch (ex: Throwable) {
            // SSLHandshakeException and SocketTimeoutException are both IOException subtypes, so
            // every IOException becomes a NetworkError. Listing them does not change the result.
            return Result.Failure(
                exception = when (ex) {
                    is SSLHandshakeException,
                    is SocketTimeoutException,
                    is IOException,
                    -> NetworkError(originalError = ex)
                    else -> ex
                },
            )
        }
        return when {
            response.raw().isSuccessful && response.body() == null ->
                Result.Failure(MissingResponseBodyException(ListCardsResponse::class.java.name))

            response.raw().isSuccessful && response.body() != null -> Result.Success(response.body()!!)
            else -> Result.Failure(response.readErrorBody().toApiException(response.raw().code))
        }
    }

    /**
     * Same flow as listCards. A 2xx response with no body fails with MissingResponseBodyException
     * naming PayQRResponse.
     */
    override suspend fun payQrWeb(request: PayQRRequest): Result<PayQRResponse> {
        val response = try {
            // Μεταφερω το I/O στα worker threads του Dispatchers.Default
            withContext(Dispatchers.Default) {
                dataSource.payQrWeb(request)
            }
        } catch (cex: CancellationException) {
            throw cex
        } catch (ex: Throwable) {
            return Result.Failure(
                exception = when (ex) {
                    is SSLHandshakeException,
                    is SocketTimeoutException,
                    is IOException,
                    -> NetworkError(originalError = ex)
                    else -> ex
                },
            )
        }
        return when {
            response.raw().isSuccessful && response.body() == null ->
                Result.Failure(MissingResponseBodyException(PayQRResponse::class.java.name))

            response.raw().isSuccessful && response.body() != null -> Result.Success(response.body()!!)
            else -> Result.Failure(response.readErrorBody().toApiException(response.raw().code))
        }
    }

    /**
     * Same flow as listCards. A 2xx response with no body fails with MissingResponseBodyException
     * naming SessionIdResponse.
     */
    override suspend fun sessionId(request: SessionIdRequest): Result<SessionIdResponse> {
        val response = try {
            // Μεταφερω το I/O στα worker threads του Dispatchers.Default
            withContext(Dispatchers.Default) {
                dataSource.sessionId(request)
            }
        } catch (cex: CancellationException) {
            throw cex
        } catch (ex: Throwable) {
            return Result.Failure(
                exception = when (ex) {
                    is SSLHandshakeException,
                    is SocketTimeoutException,
                    is IOException,
                    -> NetworkError(originalError = ex)

                    else -> ex
                },
            )
        }
        return when {
            response.raw().isSuccessful && response.body() == null -> Result.Failure(
                MissingResponseBodyException(SessionIdResponse::class.java.name),
            )

            response.raw().isSuccessful && response.body() != null -> Result.Success(response.body()!!)
            else -> Result.Failure(response.readErrorBody().toApiException(response.raw().code))
        }
    }
}
