package ru.selranex.dgismobile.gassdk.core.errors

import kotlin.coroutines.cancellation.CancellationException

interface ErrorHandler {
    /**
     * Any throwable from the request, except cancellation, is rethrown as the SdkGasException from mapError.
     */
    suspend fun <T> handleError(doRequest: suspend () -> T): T = try {
        doRequest()
    } catch (ce: CancellationException) {
        throw ce
    } catch (th: Throwable) {
        throw mapError(th)
    }

    fun mapError(throwable: Throwable): SdkGasException
}
