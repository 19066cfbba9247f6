package ru.selranex.dgismobile.gassdk.core.errors

/**
 * No connection to the server. Built by NetworkErrorHandler from the underlying cause.
 */
class NoInternetException(cause: Throwable) : SdkGasException(cause)
