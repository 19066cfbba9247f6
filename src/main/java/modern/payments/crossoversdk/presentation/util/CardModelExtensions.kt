/*
 * Picks the card's background color resource: the selected color when isSelected is true,
 * otherwise the plain list-item color.
 */
package modern.payments.crossoversdk.presentation.util

import androidx.annotation.ColorRes
import modern.payments.crossoversdk.R as AppResources
import modern.payments.crossoversdk.presentation.model.CardModel

@ColorRes
internal fun CardModel.getCardBackgroundColor(): Int {
    return if (isSelected) {
        AppResources.color.co_card_selected_bg
    } else {
        AppResources.color.co_card_list_item_bg
    }
}
