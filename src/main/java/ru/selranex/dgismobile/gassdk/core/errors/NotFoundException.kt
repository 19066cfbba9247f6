package ru.selranex.dgismobile.gassdk.core.errors

/**
 * The requested object was not found (HTTP 404). Built by NetworkErrorHandler from the underlying cause.
 */
class NotFoundException(cause: Throwable) : SdkGasException(cause)
