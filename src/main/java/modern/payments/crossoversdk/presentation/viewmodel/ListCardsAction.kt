/*
 * View action for the card list, where CardSelected carries the CardModel the user picked.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import modern.payments.crossoversdk.presentation.base.BaseViewModel
import modern.payments.crossoversdk.presentation.model.CardModel

sealed class ListCardsAction : BaseViewModel.ViewAction {
    class CardSelected(val selectedCard: CardModel) : ListCardsAction()
}
