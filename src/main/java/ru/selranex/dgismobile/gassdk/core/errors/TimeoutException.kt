package ru.selranex.dgismobile.gassdk.core.errors

/**
 * The server did not answer in time. Built by NetworkErrorHandler from the underlying cause.
 */
class TimeoutException(cause: Throwable) : SdkGasException(cause)
