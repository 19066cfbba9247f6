package ru.selranex.dgismobile.gassdk.core.errors

/**
 * The request was refused as unauthorized (HTTP 401/403). Built by NetworkErrorHandler from the underlying cause.
 */
class UnAuthorizedAccessException(cause: Throwable) : SdkGasException(cause)
