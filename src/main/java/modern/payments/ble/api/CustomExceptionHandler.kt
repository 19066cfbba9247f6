/*
 * Logs each uncaught coroutine exception through BleImpl, then passes it to
 * BleImpl.handleException at release log level.
 */
package modern.payments.ble.api

import core.LogLevel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logging.e
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class CustomExceptionHandler(private val bleImpl: BleImpl) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        e("CoroutineExceptionHandler $exception", logger = bleImpl)
        // This runs in a new coroutine on customScope, so the callback returns without waiting for
        // the handling.
        bleImpl.customScope.launch {
            bleImpl.handleException(exception, logLevel = LogLevel.RELEASE)
        }
    }
}
