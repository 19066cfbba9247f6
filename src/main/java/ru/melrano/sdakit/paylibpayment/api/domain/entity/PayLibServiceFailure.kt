/*
 * Models service failures as a closed hierarchy of exceptions that callers can throw and match
 * exhaustively with when. Each concrete case is a data class that overrides the three optional
 * fields and passes the same values up to the root, which turns them into the exception message.
 * One case sits directly under the root, and the other seven are grouped under a nested sealed
 * branch so they can be caught or matched together.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

/**
 * The message joins the non-null values with spaces, so userMessage "Declined", code 402 and
 * description null give "Declined 402", and three nulls give an empty message.
 */
sealed class PayLibServiceFailure(
    open val userMessage: String?,
    open val code: Int?,
    open val description: String?,
) : Exception(
    listOfNotNull(userMessage, code, description).joinToString(separator = " ")
) {
    data class InvoiceError(
        override val userMessage: String?,
        override val code: Int?,
        override val description: String?,
    ) : PayLibServiceFailure(userMessage, code, description)

    /**
     * Takes plain parameters rather than properties, so the fields come from each subclass's
     * overrides.
     */
    sealed class PaymentFailure(
        userMessage: String?,
        code: Int?,
        description: String?,
    ) : PayLibServiceFailure(
        userMessage = userMessage,
        code = code,
        description = description
    ) {
        data class AlreadyPayedError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
        ) : PaymentFailure(userMessage, code, description)

        data class InsufficientFundsError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
        ) : PaymentFailure(userMessage, code, description)

        data class InvoiceExpiredError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
        ) : PaymentFailure(userMessage, code, description)

        data class InvoiceIsInProgressError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
        ) : PaymentFailure(userMessage, code, description)

        data class PaymentCheckingError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
        ) : PaymentFailure(userMessage, code, description)

        data class PaymentError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
        ) : PaymentFailure(userMessage, code, description)

        data class PaymentCancelledError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
        ) : PaymentFailure(userMessage, code, description)
    }
}
