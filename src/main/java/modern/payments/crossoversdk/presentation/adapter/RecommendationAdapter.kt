/*
 * Shows recommended products in a RecyclerView, with CartDiffCallback comparing the old and new
 * CartProduct lists. Each row shows a price, a name, an image and an add-to-cart counter. The
 * counter's plus and minus buttons and a tap on the row pass the row's product to the three
 * callbacks given to the constructor. A bind that carries a ProductItemPayload only refreshes the
 * counter, and any other bind redraws the whole row.
 */
package modern.payments.crossoversdk.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import modern.payments.crossoversdk.R as AppResources
import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.crossoversdk.databinding.CoRecommendationItemBinding
import modern.payments.crossoversdk.domain.model.cart.CartProduct
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider
import modern.payments.crossoversdk.presentation.pager.cart.CartDiffCallback
import modern.payments.crossoversdk.presentation.pager.products.ProductItemPayload
import modern.payments.crossoversdk.util.extension.formatToStringAmount
import modern.payments.crossoversdk.util.extension.loadExternalUrl
import androidx.core.content.ContextCompat

internal class RecommendationAdapter internal constructor(
    private val productClickAction: (ShortProduct) -> Unit,
    private val increaseAction: (ShortProduct) -> Unit,
    private val decreaseAction: (ShortProduct) -> Unit
) : ListAdapter<CartProduct, RecommendationAdapter.CartViewHolder>(CartDiffCallback()) {

    /**
     * Fonts are set once when a holder is created and not on every bind, because they are the same
     * for every item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val binding = CoRecommendationItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).applyFonts()
        return CartViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload chooses the branch. For [count 2, count 3] both are applied in
        // turn, so the counter ends at 3. If the first payload is some other type, the row is
        // fully rebound and any later ProductItemPayloads are ignored.
        val payload = payloads.getOrNull(0)
        val item = getItem(position)
        // A ProductItemPayload updates only the cart counter, leaving name, price and image as
        // they are. An empty list or any other payload falls back to a full bind. Changes merged
        // before a layout come oldest first, so each is applied in turn and the newest count stays.
        when (payload) {
            is ProductItemPayload -> payloads.filterIsInstance<ProductItemPayload>().forEach(holder::updateView)

            else -> item?.let(holder::bind)
        }
    }

    /**
     * An inner class, so the counter lambdas can reach the adapter's callbacks through
     * this@RecommendationAdapter.
     */
    inner class CartViewHolder(
        private val binding: CoRecommendationItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets every view and listener, so a reused holder keeps nothing from the product it
         * showed before.
         */
        fun bind(data: CartProduct) {
            with(binding) {
                coRiProductPrice.text = root.context.getString(
                    AppResources.string.co_amount_with_space_template,
                    data.product.price.formatToStringAmount()
                )
                coRiProductName.text = data.product.name

                // Each outcome sets both the background and the scale type. On error, the error
                // image is centred on the list-item background. On success, the photo is cropped
                // to fill on a transparent background. A reused view therefore never keeps the
                // look from the other outcome.
                coRiProductIcon.loadExternalUrl(data.product.imageUrl,
                    errorPlaceholder = AppResources.drawable.co_ic_image_error_36,
                    onError = {
                    coRiProductIcon.setBackgroundColor(
                        ContextCompat.getColor(
                            coRiProductIcon.context, AppResources.color.co_card_list_item_bg))
                    coRiProductIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }, onSuccess = {
                    coRiProductIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                    coRiProductIcon.setBackgroundColor(
                        ContextCompat.getColor(
                            coRiProductIcon.context, AppResources.color.co_transparent))

                })

                // Starts the counter at data.quantity. The first lambda sends increaseAction this
                // row's product, and the second sends it to decreaseAction.
                coRiAddToCartButton.initialize(
                    data.quantity,
                    true,
                    {
                        this@RecommendationAdapter.increaseAction(data.product)
                    },
                    {
                        this@RecommendationAdapter.decreaseAction(data.product)
                    }
                )

                // The listener captures the product bound here, and the next full bind replaces
                // it.
                root.setOnClickListener {
                    productClickAction(data.product)
                }
            }
        }

        fun updateView(payload: ProductItemPayload) {
            with(binding) {
                // A null count leaves the counter as it is. Otherwise the value is converted with
                // toInt before it is shown.
                payload.countInCart?.let {
                    coRiAddToCartButton.updateButtonState(it.toInt())
                }
            }
        }
    }
}

/**
 * Sets both text views to the semibold typeface and returns the same binding, so the call can be
 * chained straight after inflate in onCreateViewHolder.
 */
private fun CoRecommendationItemBinding.applyFonts(): CoRecommendationItemBinding {
    with(SdkTypefaceProvider) {
        coRiProductPrice.typeface = semibold
        coRiProductName.typeface = semibold
        return this@applyFonts
    }
}
