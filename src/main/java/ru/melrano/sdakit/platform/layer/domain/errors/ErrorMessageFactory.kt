/*
 * Declares ways to build ErrorInfo: from a status code with descriptions, from an exception, or as
 * a default or empty result.
 */
package ru.melrano.sdakit.platform.layer.domain.errors

interface ErrorMessageFactory {

    fun defaultError(): ErrorInfo

    /**
     * Callers may omit userFriendlyDescription, which then defaults to an empty string.
     */
    fun fromStatusMessage(
        statusCode: Int,
        technicalDescription: String,
        userFriendlyDescription: String = ""
    ): ErrorInfo

    fun fromException(errorCode: Int, errorMessage: String, throwable: Throwable): ErrorInfo

    fun emptyError(): ErrorInfo
}
