package ru.melrano.sdakit.paylibpayment.api.domain.entity

/**
 * What follows a confirmed payment.
 */
sealed class PaymentAction {

    /**
     * The backend has answered the payment with this status.
     */
    data class StatusReceived(val status: PaymentStatus) : PaymentAction()

    /**
     * The payment goes on outside the app: the bank app deep link or the web payment page.
     */
    data class OpenUrl(val url: String) : PaymentAction()
}
