/*
 * Shows cart products in a list and reports add and remove taps for each product through the two
 * callbacks. Changes arrive through ListAdapter diffing with CartDiffCallback. When a matched row
 * changes, its ProductItemPayload takes the partial path, which only touches the count button and
 * the price. New rows get a full bind. Fonts are set once for each created view, not on every
 * bind.
 */
package modern.payments.crossoversdk.presentation.pager.cart

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.crossoversdk.databinding.CoCartListItemBinding
import modern.payments.crossoversdk.domain.model.cart.CartProduct
import modern.payments.crossoversdk.presentation.pager.products.ProductItemPayload
import modern.payments.crossoversdk.util.extension.formatToStringAmount
import modern.payments.crossoversdk.util.extension.loadExternalUrl

/**
 * Recycler view's adapter for the user's added products.
 */
internal class CartAdapter(
    private val onItemAdd: (ShortProduct) -> Unit,
    private val onItemRemove: (ShortProduct) -> Unit,
) : ListAdapter<CartProduct, CartAdapter.CartViewHolder>(CartDiffCallback()) {

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        getItem(position)?.let { cartItem ->
            holder.bind(cartItem)
        }
    }

    /**
     * A ProductItemPayload gives a partial update, and an empty payload list or any other payload
     * falls back to a full bind. Changes merged before a layout come oldest first, so each is
     * applied in turn and the newest count and price stay.
     */
    override fun onBindViewHolder(holder: CartViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload picks the path. If it is a ProductItemPayload, every
        // ProductItemPayload in the list is applied and other kinds are skipped; otherwise the
        // whole row is rebound.
        val payload = payloads.getOrNull(0)
        val cartItem = getItem(position)

        when (payload) {
            is ProductItemPayload -> {
                payloads.filterIsInstance<ProductItemPayload>().forEach(holder::updateView)
            }
            else -> {
                cartItem?.let { holder.bind(it) }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        // The row is not attached to the parent here, since RecyclerView adds it itself.
        val binding = CoCartListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.applyFonts()

        return CartViewHolder(binding)
    }

    /**
     * View holder definition.
     */
    inner class CartViewHolder(private val binding: CoCartListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A full bind sets every part of the row, while the partial updateView below leaves the
         * title, image and callbacks as they were last bound.
         */
        fun bind(data: CartProduct) {
            with(binding) {
                coRvCartProductItemTitle.text = data.product.name

                val price: String = root.context.getString(R.string.co_amount_with_space_template, data.price.formatToStringAmount())
                coRvCartItemPrice.text = price

                coRvCartProductItemIcon.loadExternalUrl(
                    data = data.product.imageUrl,
                    placeholder = R.drawable.co_ic_image_error_36
                )

                // The callbacks are set again on each full bind, so they report the product last
                // bound to this holder.
                coFcrtAddToCartButton.initialize(
                    initialCount = data.quantity,
                    increaseAction = {
                        onItemAdd(data.product)
                    },
                    decreaseAction = {
                        onItemRemove(data.product)
                    }
                )
            }
        }

        /**
         * Method to update the ViewHolder partly for smooth view processing.
         */
        fun updateView(payload: ProductItemPayload) {
            with(binding) {
                // A null count means the quantity did not change, so the button keeps its state;
                // the price is always rewritten.
                payload.countInCart?.let {
                    coFcrtAddToCartButton.updateButtonState(it)
                }

                val price: String = root.context.getString(
                    R.string.co_amount_with_space_template,
                    payload.price.formatToStringAmount()
                )
                coRvCartItemPrice.text = price
            }
        }
    }
}
