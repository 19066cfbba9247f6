/*
 * Matches cart rows by product id and builds a partial-update payload when a matched row changes.
 */
package modern.payments.crossoversdk.presentation.pager.cart

import androidx.recyclerview.widget.DiffUtil

import modern.payments.crossoversdk.domain.model.cart.CartProduct
import modern.payments.crossoversdk.presentation.pager.products.ProductItemPayload

/**
 * Diff util class implementation.
 */
internal class CartDiffCallback : DiffUtil.ItemCallback<CartProduct>() {

    override fun areItemsTheSame(oldItem: CartProduct, newItem: CartProduct): Boolean {
        return oldItem.product.id == newItem.product.id
    }

    override fun areContentsTheSame(oldItem: CartProduct, newItem: CartProduct): Boolean {
        return oldItem == newItem
    }

    /**
     * DiffUtil calls this when the ids match but the contents differ. For example, a quantity
     * change from 2 to 3 gives a count of 3 with the new price, while a price-only change gives a
     * null count.
     */
    override fun getChangePayload(oldItem: CartProduct, newItem: CartProduct): Any {
        return ProductItemPayload(
            countInCart = if (oldItem.quantity != newItem.quantity) newItem.quantity else null,
            price = newItem.price
        )
    }
}
