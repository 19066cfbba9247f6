/*
 * Runs a Retrofit call on the IO dispatcher and turns its outcome into the project's Result type.
 * A 2xx response with a body becomes Success, and any other status becomes an ApiException built
 * from the parsed error body. Thrown exceptions become Failure, with I/O errors wrapped in
 * NetworkError. Two overloads share this logic, and one also maps the body through a function.
 * kotlin.Result only holds the raw outcome before it is mapped.
 */
package modern.payments.crossoversdk.data.repository.common

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import modern.payments.crossoversdk.data.network.exception.ApiRequestError
import modern.payments.crossoversdk.data.network.readErrorBody
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.util.exception.ApiException
import modern.payments.crossoversdk.util.exception.NetworkError
import retrofit2.Response

internal suspend fun <R, T> runApiRequest(
    responseModifier: (R) -> T,
    request: suspend () -> Response<R>,
): Result<T> {
    // Cancellation is rethrown; any other failure of the call is mapped below
    val responseResult = try {
        // The Throwable clause below catches every other throwable, Errors included; cancellation
        // is kept apart so the caller's coroutine still stops.
        kotlin.Result.success(withContext(Dispatchers.IO) { request() })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        kotlin.Result.failure(e)
    }

    // SSLHandshakeException and SocketTimeoutException are both IOException subclasses, so every
    // IOException ends up as NetworkError; other throwables are returned as they are.
    return responseResult.fold(
        onSuccess = { response ->
            val rawResponse = response.raw()
            val body = response.body()
            when {
                // A successful response without a body is returned as a Failure.
                rawResponse.isSuccessful && body == null -> Result.Failure(NullPointerException())
                // responseModifier runs outside the try above, so an exception it throws reaches
                // the caller instead of becoming a Failure.
                rawResponse.isSuccessful && body != null -> Result.Success(body.let(responseModifier))
                else -> Result.Failure(response.readErrorBody().toApiException(rawResponse.code))
            }
        },
        onFailure = {
            Result.Failure(
                when (it) {
                    is SSLHandshakeException,
                    is SocketTimeoutException,
                    is IOException,
                    -> NetworkError(it)

                    else -> it
                }
            )
        },
    )
}

/**
 * When the receiver is null, the error fields are null too; for example, a 404 then gives
 * ApiException(httpCode = 404, errorCode = null, description = null).
 */
internal fun ApiRequestError?.toApiException(httpCode: Int) =
    ApiException(httpCode = httpCode, errorCode = this?.code, description = this?.description)

internal suspend fun <T> runApiRequest(request: suspend () -> Response<T>): Result<T> {
    // Cancellation is rethrown; any other failure of the call is mapped below
    val responseResult = try {
        kotlin.Result.success(withContext(Dispatchers.IO) { request() })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        kotlin.Result.failure(e)
    }

    return responseResult.fold(
        onSuccess = { response ->
            val rawResponse = response.raw()
            val body = response.body()
            when {
                rawResponse.isSuccessful && body == null -> Result.Failure(NullPointerException())
                // Here the body is returned unmapped, so no step after the call can throw.
                rawResponse.isSuccessful && body != null -> Result.Success(body)
                else -> Result.Failure(response.readErrorBody().toApiException(rawResponse.code))
            }
        },
        onFailure = {
            Result.Failure(
                when (it) {
                    is SSLHandshakeException,
                    is SocketTimeoutException,
                    is IOException,
                    -> NetworkError(it)

                    else -> it
                }
            )
        },
    )
}
