/*
 * Shows paged cart products as RecyclerView rows and diffs them with CartDiffCallback, so a change
 * to a row's cart count can arrive as a partial-update payload. Each row's root view gets its
 * CartProduct plus three callbacks, which pass that row's ShortProduct to the click, increase and
 * decrease actions given to the constructor. All binding goes through the payload overload of
 * onBindViewHolder, which either refreshes only the cart count or rebinds the whole row.
 */
package modern.payments.crossoversdk.presentation.pager.products

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.crossoversdk.databinding.CoCatalogProductListItemViewBinding
import modern.payments.crossoversdk.domain.model.cart.CartProduct
import modern.payments.crossoversdk.presentation.pager.cart.CartDiffCallback

class ProductsAdapter(
    private val productClickAction: (ShortProduct) -> Unit,
    private val increaseAction: (ShortProduct) -> Unit,
    private val decreaseAction: (ShortProduct) -> Unit
) : PagingDataAdapter<CartProduct, RecyclerView.ViewHolder>(CartDiffCallback()) {

    inner class ProductViewHolder(private val binding: CoCatalogProductListItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The lambdas capture this item, so a recycled holder reports the product it was last
         * bound to.
         */
        fun bind(item: CartProduct) {
            with(binding) {
                root.setProductInfo(item,
                    { productClickAction(item.product) },
                    { increaseAction(item.product) },
                    { decreaseAction(item.product) }
                )
            }
        }

        fun updateView(payload: ProductItemPayload) {
            payload.countInCart?.let { binding.root.setCartState(it.toInt()) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CoCatalogProductListItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ProductViewHolder(binding)
    }

    /**
     * Left empty because binding happens in the payload overload below, which falls through to a
     * full bind when the payload list is empty.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Only the first payload chooses between a partial and a full update, and an empty list
        // gives null here.
        val payload = payloads.getOrNull(0)
        val item: CartProduct? = getItem(position)

        when {
            holder is ProductViewHolder -> {
                when {
                    // A ProductItemPayload updates just the cart count and keeps the rest of the
                    // row as bound; otherwise the whole item is rebound. Changes merged before a
                    // layout come oldest first, so each is applied in turn and the newest count
                    // stays.
                    payload is ProductItemPayload ->
                        payloads.filterIsInstance<ProductItemPayload>().forEach(holder::updateView)
                    // Reached when there is no payload or the first payload is of another type, so
                    // the whole row is drawn again from the current item.
                    item != null -> holder.bind(item)
                }
            }
        }
    }
}
