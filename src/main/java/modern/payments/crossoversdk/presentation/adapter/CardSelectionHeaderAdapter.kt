/*
 * Draws a header row in the card selection list: it claims only CardListHeaderItem entries, uses
 * each item's hashCode as its id, and on bind shows the item's title resolved against the row's
 * context.
 */
package modern.payments.crossoversdk.presentation.adapter

import modern.payments.crossoversdk.databinding.CoRvItemCardSelectionHeaderBinding
import modern.payments.crossoversdk.presentation.base.ViewBindingDelegateAdapter
import modern.payments.crossoversdk.presentation.model.card.CardListHeaderItem
import modern.payments.crossoversdk.util.holder.getText

internal class CardSelectionHeaderAdapter :
    ViewBindingDelegateAdapter<CardListHeaderItem, CoRvItemCardSelectionHeaderBinding>(
        CoRvItemCardSelectionHeaderBinding::inflate
    ) {

    override fun isForViewType(item: Any): Boolean = item is CardListHeaderItem

    override fun CardListHeaderItem.getItemId(): Any = hashCode()

    override fun CoRvItemCardSelectionHeaderBinding.onBind(item: CardListHeaderItem) {
        val ctx = root.context
        coRvicshText.text = item.title.getText(ctx)
    }
}
