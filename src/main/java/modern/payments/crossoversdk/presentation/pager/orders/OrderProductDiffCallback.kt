package modern.payments.crossoversdk.presentation.pager.orders

import androidx.recyclerview.widget.DiffUtil
import modern.payments.crossoversdk.presentation.model.ProductInOrder

/**
 * A product in an order has no id of its own, so a row keeps its identity by the product name.
 */
internal class OrderProductDiffCallback : DiffUtil.ItemCallback<ProductInOrder>() {

    override fun areItemsTheSame(oldItem: ProductInOrder, newItem: ProductInOrder): Boolean =
        oldItem.productName == newItem.productName

    override fun areContentsTheSame(oldItem: ProductInOrder, newItem: ProductInOrder): Boolean =
        oldItem == newItem
}
