package ru.selranex.dgismobile.gassdk.core.errors

interface ErrorHandler {
    /**
     * Any throwable from the request is rethrown as the SdkGasException from mapError.
     */
    suspend fun <T> handleError(doRequest: suspend () -> T): T = try {
        doRequest()
    } catch (th: Throwable) {
        throw mapError(th)
    }

    fun mapError(throwable: Throwable): SdkGasException
}
