/*
 * Sets the SDK's main typeface on the button text and returns the same binding for chaining.
 */
package modern.payments.crossoversdk.presentation.view

import modern.payments.crossoversdk.databinding.CoViewPdAddToCartButtonBinding
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider

internal fun CoViewPdAddToCartButtonBinding.applyFonts(): CoViewPdAddToCartButtonBinding =
    apply {
        coButtonText.typeface = SdkTypefaceProvider.main
    }
