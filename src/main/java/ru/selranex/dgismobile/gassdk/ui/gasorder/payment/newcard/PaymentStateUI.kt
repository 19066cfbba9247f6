/*
 * Defines every screen state the card-binding view model can publish, each as a single stateless
 * object.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard

sealed interface PaymentStateUI {

    object CloseWarning : PaymentStateUI
    object BindingError : PaymentStateUI
    object UnknownError : PaymentStateUI
    object Close : PaymentStateUI
    object NoInternetError : PaymentStateUI
    object Loading : PaymentStateUI
    object Success : PaymentStateUI
    object CardBinding : PaymentStateUI
}
