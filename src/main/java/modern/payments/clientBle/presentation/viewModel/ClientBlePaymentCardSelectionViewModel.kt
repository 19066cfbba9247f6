/*
 * Builds the list of cards offered for selection from the manager's card flow, the balance
 * visibility flag and a sum set by the Init action. When a sum is present, cards whose balance
 * covers it come first, and the rest follow under a header and are marked false. Actions toggle
 * visibility, set the sum, or raise a selected card's priority.
 */
package modern.payments.clientBle.presentation.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import modern.payments.clientBle.data.storage.MemoryStorage
import modern.payments.clientBle.domain.manager.CardDataManager
import modern.payments.clientBle.domain.model.response.ListTokensModel
import modern.payments.clientBle.presentation.base.BaseViewModel
import modern.payments.clientBle.presentation.model.PaymentCardListItem

internal class ClientBlePaymentCardSelectionViewModel(
    private val cardDataManager: CardDataManager,
    private val memoryStorage: MemoryStorage
) : BaseViewModel<PaymentCardSelectionAction>() {

    val balanceVisibility: StateFlow<Boolean> by lazy { cardDataManager.balanceVisibilityFlow }

    private val sumFlow = MutableStateFlow<Long?>(null)

    /**
     * combine emits only after all three sources have emitted, and sumFlow starts null, so every
     * card is enabled until Init sets a sum; eager stateIn keeps cards.value current for
     * handleCardSelection.
     */
    val cards = combine(
        cardDataManager.getCardListFlow { loadCards() },
        balanceVisibility,
        sumFlow
    ) { cardList, isVisible, clearedSum ->
        val cardItems = cardList.orEmpty().map { it.copy(balanceVisible = isVisible) }

        if (clearedSum == null) {
            cardItems.map { PaymentCardListItem.Card(it, true) }
        } else {
            val eligible = mutableListOf<ListTokensModel.PaymentTool>()
            val ineligible = mutableListOf<ListTokensModel.PaymentTool>()

            cardItems.forEach { item ->
                val balance = item.amountData?.amount ?: Long.MIN_VALUE
                // Example: with a sum of 500, a balance of 500 is eligible and a balance of 499 is
                // not.
                if (balance >= clearedSum) {
                    eligible.add(item)
                } else {
                    ineligible.add(item)
                }
            }

            buildList<PaymentCardListItem> {
                addAll(eligible.map { PaymentCardListItem.Card(it, true) })

                // The header is added only when at least one card fails the check.
                if (ineligible.isNotEmpty()) {
                    add(PaymentCardListItem.InsufficientBalanceHeader)
                    addAll(ineligible.map { PaymentCardListItem.Card(it, false) })
                }
            }
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList()
    )

    override fun handleAction(action: PaymentCardSelectionAction) {
        when (action) {
            is PaymentCardSelectionAction.OnPaymentCardSelected -> {
                handleCardSelection(action.cardId)
            }
            is PaymentCardSelectionAction.ChangeBalanceVisibility -> {
                cardDataManager.changeBalanceVisibility()
            }
            is PaymentCardSelectionAction.Init -> {
                sumFlow.value = action.sum
            }
        }
    }

    private fun handleCardSelection(cardId: Int) {
        // Any card in the current list matches, including one marked false, and an unknown id is
        // ignored.
        if (cards.value.filterIsInstance<PaymentCardListItem.Card>()
                .firstOrNull { it.data.paymentId == cardId } != null
        ) {
            setPriority(cardId)
        }
    }

    /**
     * This is passed to getCardListFlow as the loader, and it gives an empty list when storage
     * holds no tokens model.
     */
    private fun loadCards(): List<ListTokensModel.PaymentTool> =
        (memoryStorage.listTokensModel?.paymentTools ?: listOf())


    private fun setPriority(cardId: Int) {
        viewModelScope.launch {
            cardDataManager.setCardPriority(cardId)
        }
    }
}
