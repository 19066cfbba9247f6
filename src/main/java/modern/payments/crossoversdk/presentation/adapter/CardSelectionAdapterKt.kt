/*
 * Sets the title and subtitle typefaces of a card list row from the SDK typeface provider and
 * returns the same binding so calls can be chained.
 */
@file:JvmName("CardSelectionAdapterKt")

package modern.payments.crossoversdk.presentation.adapter

import modern.payments.crossoversdk.databinding.CoCardListItemBinding
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider

fun CoCardListItemBinding.applyFonts(): CoCardListItemBinding = apply {
    coRvCardItemTitle.typeface = SdkTypefaceProvider.semibold
    coRvCardItemSubtitle.typeface = SdkTypefaceProvider.main
}
