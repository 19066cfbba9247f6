/*
 * Defines a sealed set of card selection actions; Init's sum is nullable, so handlers must also
 * cover a missing amount.
 */
package modern.payments.clientBle.presentation.viewModel

internal sealed interface PaymentCardSelectionAction {

    data class Init(
        val sum: Long?
    ) : PaymentCardSelectionAction

    data class OnPaymentCardSelected(
        val cardId: Int
    ) : PaymentCardSelectionAction

    data object ChangeBalanceVisibility : PaymentCardSelectionAction
}
