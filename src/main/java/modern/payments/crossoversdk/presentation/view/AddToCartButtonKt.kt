/*
 * applyFonts gives the count label the SDK semibold typeface and returns the binding for chaining;
 * SHADOW is the elevation used when a shadow is requested.
 */
@file:JvmName("AddToCartButtonKt")

package modern.payments.crossoversdk.presentation.view

import modern.payments.crossoversdk.databinding.CoViewAddToCartButtonBinding
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider

internal fun CoViewAddToCartButtonBinding.applyFonts() = apply {
    coButtonText.typeface = SdkTypefaceProvider.semibold
}

internal const val SHADOW = 2F
