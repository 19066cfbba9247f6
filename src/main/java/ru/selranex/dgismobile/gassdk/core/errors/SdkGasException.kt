package ru.selranex.dgismobile.gassdk.core.errors

/**
 * Basic class for SDK errors.
 */
open class SdkGasException : Exception {

    /**
     * Constructs base SDK error with custom parameters.
     */
    constructor(message: String?) : super(message)

    /**
     * Constructs base SDK error with custom parameters.
     */
    constructor(message: String?, cause: Throwable?) : super(message, cause)

    /**
     * Constructs base SDK error with empty parameters.
     * */
    constructor() : super()

    /**
     * Constructs base SDK error with cause error.
     */
    constructor(cause: Throwable?) : super(cause)
}
