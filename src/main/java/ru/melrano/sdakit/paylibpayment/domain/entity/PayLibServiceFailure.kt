package ru.melrano.sdakit.paylibpayment.domain.entity

/**
 * The message joins the non-null parts with spaces. For example, userMessage "Declined", code 51
 * and description null give "Declined 51". All null gives an empty message.
 */
public sealed class PayLibServiceFailure(
    open val userMessage: String?,
    open val code: Int?,
    open val description: String?,
) : Exception(listOfNotNull(userMessage, code, description).joinToString(" ")) {

    /**
     * As a data class, equality and hashing compare only userMessage, code and description, never
     * the stack trace. toString lists these fields instead of the exception message. The
     * PaymentFailure types behave the same way.
     */
    public data class InvoiceError(
        override val userMessage: String?,
        override val code: Int?,
        override val description: String?,
    ) : PayLibServiceFailure(userMessage, code, description)

    /**
     * An error that may occur when PayLib is trying to pay the invoice.
     */
    public sealed class PaymentFailure(
        userMessage: String?,
        code: Int?,
        description: String?,
    ) : PayLibServiceFailure(userMessage, code, description) {

        /** An error in payment processing  */
        public data class PaymentError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
        ) : PaymentFailure(userMessage, code, description)

        /** Insufficient funds for payment  */
        public data class InsufficientFundsError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
        ) : PaymentFailure(userMessage, code, description)

        /** Invoice was already payed  */
        public data class AlreadyPayedError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
        ) : PaymentFailure(userMessage, code, description)

        /** User cancelled payment  */
        public data class PaymentCancelledError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
        ) : PaymentFailure(userMessage, code, description)

        /** Valid time for of invoice is out  */
        public data class InvoiceExpiredError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
        ) : PaymentFailure(userMessage, code, description)

        /** Another payment for this invoice is in progress now  */
        public data class InvoiceIsInProgressError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
        ) : PaymentFailure(userMessage, code, description)
    }
}
