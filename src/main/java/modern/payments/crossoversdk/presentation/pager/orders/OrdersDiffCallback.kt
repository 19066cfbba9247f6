/*
 * Lets DiffUtil match order-list entries across updates. Orders are the same item when their
 * orderId matches and have the same content when equal, a footer always matches a footer, and an
 * order never matches a footer.
 */
package modern.payments.crossoversdk.presentation.pager.orders

import androidx.recyclerview.widget.DiffUtil
import modern.payments.crossoversdk.presentation.model.FooterString
import modern.payments.crossoversdk.presentation.model.ListOrderItems
import modern.payments.crossoversdk.presentation.model.ShortOrder

internal class OrdersDiffCallback : DiffUtil.ItemCallback<ListOrderItems>() {

    override fun areItemsTheSame(oldItem: ListOrderItems, newItem: ListOrderItems): Boolean {
        return when {
            oldItem is ShortOrder && newItem is ShortOrder -> oldItem.orderId == newItem.orderId
            // Footers carry no compared data, so any two footers count as the same, unchanged
            // item.
            oldItem is FooterString && newItem is FooterString -> true
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: ListOrderItems, newItem: ListOrderItems): Boolean {
        return when {
            oldItem is ShortOrder && newItem is ShortOrder -> oldItem == newItem
            oldItem is FooterString && newItem is FooterString -> true
            else -> false
        }
    }
}
