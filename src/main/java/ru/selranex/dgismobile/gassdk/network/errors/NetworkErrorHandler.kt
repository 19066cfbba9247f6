/*
 * Turns any error thrown while running a request into the SDK's SdkGasException types: mapError
 * sorts by exception class and passes HTTP errors to handleHttpException, which sorts by status
 * code.
 */
package ru.selranex.dgismobile.gassdk.network.errors

import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

import ru.selranex.dgismobile.gassdk.core.errors.ErrorHandler
import ru.selranex.dgismobile.gassdk.core.errors.NoInternetException
import ru.selranex.dgismobile.gassdk.core.errors.NotFoundException
import ru.selranex.dgismobile.gassdk.core.errors.SdkGasException
import ru.selranex.dgismobile.gassdk.core.errors.TimeoutException
import ru.selranex.dgismobile.gassdk.core.errors.UnAuthorizedAccessException

import retrofit2.HttpException

/**
 * Стандартный обработчик ошибок в нашем SDK
 */
class NetworkErrorHandler : ErrorHandler {

    /**
     * Обработка кода ошибки
     */
    private fun handleHttpException(exception: HttpException): SdkGasException {
        // 401 and 403 both become UnAuthorizedAccessException and 404 becomes NotFoundException;
        // any other code, e.g. 500, falls back to a plain SdkGasException that wraps the original.
        return when (exception.code()) {
            HttpURLConnection.HTTP_UNAUTHORIZED,
            HttpURLConnection.HTTP_FORBIDDEN,
            -> UnAuthorizedAccessException(exception)
            HttpURLConnection.HTTP_NOT_FOUND -> NotFoundException(exception)
            else -> SdkGasException(exception)
        }
    }

    /**
     * Обработка ошибки при выполнении запроса
     */
    override fun mapError(error: Throwable): SdkGasException {
        // SocketTimeoutException is a subclass of IOException, so its branch must come first or
        // every timeout would be reported as no internet; an SdkGasException is returned as-is, so
        // it is never wrapped twice.
        return when (error) {
            is SdkGasException -> error
            is HttpException -> handleHttpException(error)
            is SocketTimeoutException -> TimeoutException(error)
            is IOException -> NoInternetException(error)
            else -> SdkGasException(error)
        }
    }
}
