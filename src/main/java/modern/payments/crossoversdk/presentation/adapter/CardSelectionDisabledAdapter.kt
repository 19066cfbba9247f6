/*
 * Draws a bank card row that can't be picked in the card selection list. isForViewType claims only
 * DisabledBankCardItem entries, onCreated applies fonts to a new binding, and onBind fills it for
 * each item. The row shows the card's amount and name in the unchecked colour, hides the selector,
 * loads the card logo through a proxy URL, and answers taps with a shake.
 */
package modern.payments.crossoversdk.presentation.adapter

import android.view.View
import android.view.animation.AnimationUtils
import coil.load
import modern.payments.crossoversdk.R as AppResources
import modern.payments.crossoversdk.databinding.CoCardListItemBinding
import modern.payments.crossoversdk.presentation.base.ViewBindingDelegateAdapter
import modern.payments.crossoversdk.presentation.model.card.DisabledBankCardItem
import modern.payments.crossoversdk.presentation.util.getCardBackgroundColor
import modern.payments.crossoversdk.util.extension.toProxyUrl
import modern.payments.crossoversdk.util.holder.getText
import androidx.core.content.ContextCompat

internal class CardSelectionDisabledAdapter :
    ViewBindingDelegateAdapter<DisabledBankCardItem, CoCardListItemBinding>(
        CoCardListItemBinding::inflate
    ) {

    override fun isForViewType(item: Any): Boolean = item is DisabledBankCardItem

    /**
     * The id is the item's hashCode, so two items that hash the same get the same id.
     */
    override fun DisabledBankCardItem.getItemId(): Any = hashCode()
    override fun CoCardListItemBinding.onCreated() {
        applyFonts()
    }


    override fun CoCardListItemBinding.onBind(item: DisabledBankCardItem) {
        val ctx = root.context
        val unselectedColor =
            ContextCompat.getColor(
                ctx, AppResources.color.co_card_item_unchecked_checkbox
            )
        // The animation is loaded anew on each bind, and the click listener below starts this
        // instance.
        val shakeAnimation = AnimationUtils.loadAnimation(ctx, AppResources.anim.co_shake)
        with(this) {
            root.setBackgroundTintList(ContextCompat.getColorStateList(ctx, item.card.getCardBackgroundColor()))
            // Clears any foreground the root may still carry, so nothing is drawn over a disabled
            // card.
            root.foreground = null

            coRvCardItemTitle.text = item.card.displayAmount.getText(ctx)
            coRvCardItemTitle.setTextColor(unselectedColor)
            coRvCardItemSubtitle.text = item.card.displayCardName.getText(ctx)
            coRvCardItemSubtitle.setTextColor(unselectedColor)
            // GONE hides the selector and also removes the space it would take in the layout.
            coRvCardItemSelector.visibility = View.GONE

            // The same preview drawable is shown while the logo loads and if loading fails.
            coRvCardItemCardIcon.load(item.card.logoCardUrl?.toProxyUrl()) {
                placeholder(AppResources.drawable.co_ic_card_preview)
                error(AppResources.drawable.co_ic_card_preview)
            }
            // A disabled card can't be selected, so a tap only shakes it
            root.setOnClickListener {
                root.startAnimation(shakeAnimation)
            }
        }
    }
}
