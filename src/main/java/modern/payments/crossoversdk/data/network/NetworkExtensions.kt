package modern.payments.crossoversdk.data.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import modern.payments.crossoversdk.data.network.exception.ApiRequestError
import retrofit2.Response

private const val TYPE_JSON = "application/json"
/**
 * This never throws. A missing, non-JSON, empty or unparsable body falls back to the status, so a
 * 404 HTML page gives ApiRequestError(404, message()).
 */
internal fun Response<*>.readErrorBody(): ApiRequestError {

    val error = runCatching {
        val body = errorBody()
        // A missing content type becomes empty and fails the JSON check. startsWith also accepts
        // "application/json; charset=utf-8".
        val contentType = body?.contentType()?.toString() ?: ""
        // Return null early if the error body is null.
        body
            // Proceed only if the content type is JSON.
            ?.takeIf { contentType.startsWith(TYPE_JSON, ignoreCase = true) }
            // Obtain a stream for reading.
            ?.charStream()
            ?.use { reader ->
                Gson().fromJson(reader, TypeToken.get(ApiRequestError::class.java))
            }
    }.getOrNull()

    return error
        // Otherwise build an ApiRequestError from the response status.
		?: ApiRequestError(code(), message())
}
