/*
 * Binds enabled bank card items into list rows of a view-binding delegate adapter and passes taps
 * to the supplied callback. Each bind sets the row's background tint, its amount and name text,
 * its selection state and its logo. The logo is loaded through a proxy URL, with a preview
 * drawable shown as both placeholder and error image. Fonts are applied once, when the row is
 * created, rather than on every bind.
 */
package modern.payments.crossoversdk.presentation.adapter

import coil.load
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.databinding.CoCardListItemBinding
import modern.payments.crossoversdk.presentation.base.ViewBindingDelegateAdapter
import modern.payments.crossoversdk.presentation.model.CardModel
import modern.payments.crossoversdk.presentation.model.card.EnabledBankCardItem
import modern.payments.crossoversdk.presentation.util.getCardBackgroundColor
import modern.payments.crossoversdk.util.extension.toProxyUrl
import modern.payments.crossoversdk.util.holder.getText
import androidx.core.content.ContextCompat

class CardSelectionAdapter(
    private val cardSelected: (CardModel) -> Unit
) :
    ViewBindingDelegateAdapter<EnabledBankCardItem, CoCardListItemBinding>(
        CoCardListItemBinding::inflate
    ) {
    override fun isForViewType(item: Any): Boolean = item is EnabledBankCardItem
    /**
     * The id is the item's hashCode, so equal items share an id.
     */
    override fun EnabledBankCardItem.getItemId(): Any = hashCode()

    override fun CoCardListItemBinding.onBind(
        item: EnabledBankCardItem
    ) {
        with(root.context) {
            root.backgroundTintList =
                ContextCompat.getColorStateList(this, item.card.getCardBackgroundColor())
            coRvCardItemTitle.text = item.card.displayAmount.getText(this)
            coRvCardItemSubtitle.text = item.card.displayCardName.getText(this)
            coRvCardItemSelector.isChecked = item.card.isSelected
            // A null logo URL is passed on as null without going through the proxy.
            val image = item.card.logoCardUrl?.let(String::toProxyUrl)
            coRvCardItemCardIcon.load(image) {
                placeholder(R.drawable.co_ic_card_preview)
                error(R.drawable.co_ic_card_preview)
            }
            root.apply {
                isClickable = true
                isFocusable = true
                // The listener is replaced on each bind, so a recycled row reports the card it
                // currently shows.
                setOnClickListener { cardSelected(item.card) }
            }
        }
    }

    override fun CoCardListItemBinding.onCreated() {
        applyFonts()
    }
}
