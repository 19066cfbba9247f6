/*
 * Turns a raw HTTP result into a typed result. An error body wins over the status code, a 2xx
 * response goes to the caller's parser, and any other code or thrown exception becomes a failure.
 */
package com.vk.push.core.network.utils

import com.vk.push.core.network.exception.VkpnsRequestException
import com.vk.push.core.network.exception.VkpnsRequestWithErrorBodyException
import com.vk.push.core.network.http.HttpResponse

internal inline fun <T> Result<HttpResponse>.handleVkpnsResponse(
    parseSuccess: (body: String?) -> T
): Result<T> =
    try {
        val response = getOrThrow()
        when {
            // This is checked before the status code, so even a 2xx reply with an error body
            // becomes a failure.
            response.body.hasErrorBody() -> {
                val errorResponse = response.body.parseErrorResponse()
                Result.failure(VkpnsRequestWithErrorBodyException(errorResponse.toString(), errorResponse.code))
            }
            response.code in 200..299 -> Result.success(parseSuccess(response.body))
            else -> Result.failure(VkpnsRequestException(response.message.orEmpty(), response.code))
        }
    } catch (e: Exception) {
        // This catches both the original failure rethrown by getOrThrow and any exception thrown
        // by parseSuccess.
        Result.failure(e)
    }
