/*
 * Sets the semibold SDK typeface on the product name and price and returns the same binding, so it
 * can be chained after inflate.
 */
package modern.payments.crossoversdk.presentation.pager.products

import modern.payments.crossoversdk.databinding.CoCatalogProductItemViewBinding
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider

internal fun CoCatalogProductItemViewBinding.applyFonts() = apply {
    coFcProductPrice.typeface = SdkTypefaceProvider.semibold
    coFcProductName.typeface = SdkTypefaceProvider.semibold
}
