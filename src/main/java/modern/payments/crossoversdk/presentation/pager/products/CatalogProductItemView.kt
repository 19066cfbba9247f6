/*
 * Shows one catalog product as a custom layout that inflates its binding into itself.
 * setProductInfo fills in the name, price and image and wires the click and quantity actions.
 * setCartState later updates only the quantity button without rebinding the rest.
 */
package modern.payments.crossoversdk.presentation.pager.products

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import modern.payments.crossoversdk.R as AppResources
import modern.payments.crossoversdk.databinding.CoCatalogProductItemViewBinding
import modern.payments.crossoversdk.domain.model.cart.CartProduct
import modern.payments.crossoversdk.util.extension.formatToStringAmount
import modern.payments.crossoversdk.util.extension.loadExternalUrl

class CatalogProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The third argument true attaches the inflated layout to this view, so the view is its own
     * root container. Fonts are set once here rather than on each bind.
     */
    private val binding = CoCatalogProductItemViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    ).applyFonts()

    fun setProductInfo(
        item: CartProduct,
        openProductAction: () -> Unit,
        increaseAction: () -> Unit,
        decreaseAction: () -> Unit
    ) = with(binding) {
        coFcProductName.text = item.product.name
        coFcProductPrice.text = context.getString(
            AppResources.string.co_amount_with_space_template,
            item.product.price.formatToStringAmount()
        )
        // The two callbacks switch between a centred image on the list-item background colour and
        // a cropped image on a transparent background. Each branch sets both properties, so a
        // reused view never keeps the previous item's styling.
        coProductIcon.loadExternalUrl(
            item.product.imageUrl,
            AppResources.drawable.co_card_list_item_bg,
            AppResources.drawable.co_ic_image_error_36,
            {
                coProductIcon.setBackgroundColor(
                    ContextCompat.getColor(
                        coProductIcon.context,
                        AppResources.color.co_card_list_item_bg
                    )
                )
                coProductIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
            },
            {
                coProductIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                coProductIcon.setBackgroundColor(
                    ContextCompat.getColor(
                        coProductIcon.context,
                        AppResources.color.co_transparent
                    )
                )
            }
        )
        coFcAddToCartButton.initialize(item.quantity, true, increaseAction, decreaseAction)
        // The whole row opens the product. The listener is replaced on each bind, so only the
        // latest action fires.
        root.setOnClickListener { openProductAction() }
    }

    fun setCartState(newCountInCart: Int) {
        binding.coFcAddToCartButton.updateButtonState(newCountInCart)
    }
}
