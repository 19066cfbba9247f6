/*
 * Sets the SDK's semibold typeface on the logo's text label and returns the same binding for
 * chaining.
 */
package modern.payments.crossoversdk.presentation.view

import modern.payments.crossoversdk.databinding.CoMerchantLogoViewBinding
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider

internal fun CoMerchantLogoViewBinding.applyFonts(): CoMerchantLogoViewBinding =
    apply {
        coLogoText.typeface = SdkTypefaceProvider.semibold
    }
