/*
 * Holds the card list for the card-selection screen and turns a card tap into a stored selection
 * plus a close event. Calling init stores the order amount and loads the tool list from storage on
 * the IO dispatcher into the cards StateFlow. A CardSelected action compares the tapped card with
 * the displayed priority card. Only when they differ does it persist the choice, notify the
 * reducer and pause, before it emits CloseList through the event flow. Metric events go straight
 * to the cards-list screen tracker.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import modern.payments.crossoversdk.data.metrics.events.CardsListScreenEvent
import modern.payments.crossoversdk.domain.reducer.COSdkAction
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.presentation.base.BaseViewModel
import modern.payments.crossoversdk.presentation.helper.SelectCardPreparationHelper
import modern.payments.crossoversdk.presentation.model.CardModel
import modern.payments.crossoversdk.presentation.model.card.CardItem
import modern.payments.crossoversdk.presentation.model.card.EnabledBankCardItem
import modern.payments.crossoversdk.util.event.Event

class CardSelectionViewModel(
    private val sdkReducer: COSdkReducer,
    private val sdkStorage: COSdkStorage,
    private val cardHelper: SelectCardPreparationHelper,
    private val cardsListScreenEvent: CardsListScreenEvent
) : BaseViewModel<ListCardsAction>() {

    private companion object {
        /**
         * Pause in milliseconds after a changed selection, before the list is asked to close.
         */
        const val CARD_CLICK_DELAY = 350L
    }

    /**
     * Must be set before getCardList runs, because the launched load reads it; stays 0 if init is
     * never called.
     */
    private var orderAmount: Long = 0
    private val _cards = MutableStateFlow<List<CardItem>>(listOf())
    val cards: StateFlow<List<CardItem>> = _cards.asStateFlow()

    /**
     * Null until the first send; each send replaces the previous event.
     */
    private val _event = MutableStateFlow<Event<ListCardsEvent>?>(null)
    val event: StateFlow<Event<ListCardsEvent>?> = _event.asStateFlow()

    fun init(orderAmount: Long) {
        this.orderAmount = orderAmount

        getCardList()
    }

    /**
     * Reads the displayed items, not storage: the card of the first enabled item flagged
     * isPriority, or null while the list is empty or has no flagged card.
     */
    private fun findCurrentSelectedCard(): CardModel? {
        return _cards.value.find { it is EnabledBankCardItem && it.card.isPriority }?.let {
            (it as EnabledBankCardItem).card
        }
    }

    private fun getCardList() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null toolList leaves cards at its current value, so the screen stays empty.
            sdkStorage.cardsModel.paymentToolInfo.toolList?.let { cardsList ->
                val priorityCard = sdkStorage.findPriorityCard()

                // Uses the stored priority card, and falls back to the first tool when storage has
                // none.
                _cards.value = cardHelper.createCardsListToDisplay(
                    cardsList,
                    priorityCard ?: cardsList.first(),
                    orderAmount
                )
            }
        }
    }

    override fun dispatch(action: ListCardsAction) {
        when (action) {
            is ListCardsAction.CardSelected -> {
                handleSelection(selectedCard = action.selectedCard)
            }
        }
    }

    private fun handleSelection(
        selectedCard: CardModel
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            //если выбрали другую кард айди, то сохраняем его и отправляем в редьюсер
            if (findCurrentSelectedCard() != selectedCard) {
                sdkStorage.setSelectedCard(selectedCard.paymentId)

                sdkReducer.intent(COSdkAction.CardSelected(selectedCard.paymentId))
                delay(CARD_CLICK_DELAY)
            }
            // Runs on both paths, so every selection closes the list.
            send(ListCardsEvent.CloseList)
        }
    }

    private fun send(event: ListCardsEvent) {
        _event.value = Event(event)
    }

    override fun handleMetricEvent(metricEvent: MetricEvent) {
        // The cast throws ClassCastException for any metric event that is not a
        // ListCardsMetricEvent.
        when (metricEvent as ListCardsMetricEvent) {
            ListCardsMetricEvent.CardsClosed -> cardsListScreenEvent.cardsClosed()
            ListCardsMetricEvent.CardsShown -> cardsListScreenEvent.cardsShown()
            ListCardsMetricEvent.CardsTapped -> cardsListScreenEvent.cardsTapped()
        }
    }
}
