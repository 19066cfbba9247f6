package modern.payments.clientBle.data.repository.util

import com.google.gson.JsonParseException
import retrofit2.Response
import retrofit2.HttpException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import modern.payments.clientBle.api.BleSdkError
import modern.payments.clientBle.domain.util.Result
import java.io.IOException

/**
 * Wraps API calls to handle success and failure cases.
 * On success, a Result.Success containing the mapped value is returned.
 * On API error, a Result.Failure with an ApiException is returned.
 * On network error, a Result.Failure with a NetworkException is returned.
 * On other exceptions, a Result.Failure with an Unexpected error is returned.
 * [onError] is invoked whenever the returned result is a Result.Failure.
 *
 * @param requestId identifier of the request, passed into the reported errors.
 * @param apiCall the suspend lambda making a network request.
 * @param transform suspend lambda mapping the response body to the success value.
 * @param onSuccess optional suspend lambda invoked with the mapped success value.
 * @param onError optional lambda invoked when the call fails.
 * @return a [Result] that is either [Result.Success] with a mapped value of type [R] or [Result.Failure].
 */
internal suspend fun <T : Any, R> callApiWithResult(
    requestId: String,
    apiCall: suspend () -> Response<T>,
    transform: suspend (T) -> R,
    onSuccess: (suspend (R) -> Unit)? = null,
    onError: (() -> Unit)? = null
): Result<R> {
    val result: Result<R> = try {
        // Only the request is moved to the IO dispatcher. transform and onSuccess run on the
        // caller's dispatcher.
        val apiResponse = withContext(Dispatchers.IO) { apiCall() }
        if (apiResponse.raw().isSuccessful) {
            val body = apiResponse.body()
            if (body != null) {
                val mapped = transform(body)
                // If transform or onSuccess throws, the Exception branch turns it into an
                // Unexpected failure, so onError still runs even though the request succeeded.
                onSuccess?.invoke(mapped)
                Result.Success(mapped)
            } else {
                // A successful status with a null body is still a failure, with no response code.
                Result.Failure(
                    BleSdkError.ApiException(
                        requestId = requestId,
                        code = null,
                        responseMessage = null,
                        originalError = Throwable("Empty response body")
                    )
                )
            }
        } else {
            // Non-successful statuses report the raw code and message but no cause.
            val code = apiResponse.raw().code
            val msg = apiResponse.raw().message
            Result.Failure(
                BleSdkError.ApiException(requestId = requestId, code = code, responseMessage = msg, originalError = null)
            )
        }
    } catch (e: HttpException) {
        Result.Failure(
            BleSdkError.ApiException(requestId = requestId, code = e.code(), responseMessage = e.message, originalError = e)
        )
    } catch (e: IOException) {
        Result.Failure(
            BleSdkError.NetworkException(e, requestId = requestId)
        )
    } catch (e: JsonParseException) {
        // Unexpected failures carry no requestId, unlike the API and network failures.
        Result.Failure(BleSdkError.Unexpected(e))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Failure(BleSdkError.Unexpected(e))
    }
    // Invoke [onError] if call was not successful
    if (result is Result.Failure)
        // Runs once, after every failure path, including caught exceptions.
        onError?.invoke()
    return result
}
