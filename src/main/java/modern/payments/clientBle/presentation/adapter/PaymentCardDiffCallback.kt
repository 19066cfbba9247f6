/*
 * Tells DiffUtil how to match and compare rows of the payment list. Card rows are the same item
 * when their paymentId matches, other rows when their classes match, and contents are compared
 * with equals.
 */
package modern.payments.clientBle.presentation.adapter

import androidx.recyclerview.widget.DiffUtil

import modern.payments.clientBle.presentation.model.PaymentCardListItem

internal class PaymentCardDiffCallback : DiffUtil.ItemCallback<PaymentCardListItem>() {
    override fun areItemsTheSame(oldItem: PaymentCardListItem, newItem: PaymentCardListItem): Boolean =
        when {
            oldItem is PaymentCardListItem.Card && newItem is PaymentCardListItem.Card ->
                oldItem.data.paymentId == newItem.data.paymentId
            else ->
                oldItem::class == newItem::class
        }

    override fun areContentsTheSame(oldItem: PaymentCardListItem, newItem: PaymentCardListItem): Boolean =
        oldItem == newItem
}
