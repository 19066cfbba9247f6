/*
 * Sets the semibold typeface on the cart row's title and price, and returns the same binding so
 * the call can be chained.
 */
package modern.payments.crossoversdk.presentation.pager.cart

import modern.payments.crossoversdk.databinding.CoCartListItemBinding
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider

/**
 * Extension for applying fonts on a view.
 */
internal fun CoCartListItemBinding.applyFonts(): CoCartListItemBinding {
    with(SdkTypefaceProvider) {
        coRvCartProductItemTitle.typeface = semibold
        coRvCartItemPrice.typeface = semibold
    }
    return this
}
