/*
 * Models the rows of a payment card list: a single insufficient-balance header row, or a payment
 * tool card shown with an enabled flag.
 */
package modern.payments.clientBle.presentation.model

import modern.payments.clientBle.domain.model.response.ListTokensModel

sealed interface PaymentCardListItem {
    data object InsufficientBalanceHeader : PaymentCardListItem

    data class Card(
        val data: ListTokensModel.PaymentTool,
        val enabled: Boolean
    ) : PaymentCardListItem
}
