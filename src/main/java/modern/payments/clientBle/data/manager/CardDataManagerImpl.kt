/*
 * Keeps an in-memory list of payment tools and fills it from a caller-supplied loader when a flow
 * is first collected while the list is empty. The list is normalized so that the priority flag
 * lands on a single card. Collectors of the list and priority-card flows see every later
 * replacement through one shared state flow. Each priority card computed is also written to secure
 * storage as JSON. A separate balance-visibility flag lives in default preferences.
 */
package modern.payments.clientBle.data.manager

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import modern.payments.clientBle.data.storage.datastore.SecurePreferences
import modern.payments.clientBle.data.storage.impl.DefaultSharedPreferences
import modern.payments.clientBle.domain.manager.CardDataManager
import modern.payments.clientBle.domain.model.response.ListTokensModel.PaymentTool
import modern.payments.clientBle.domain.model.response.checkBalance

class CardDataManagerImpl(
    private val securePreferences: SecurePreferences,
    private val defaultSharedPreferences: DefaultSharedPreferences,
) : CardDataManager {

    companion object {
        const val STORAGE_CARD_KEY = "STORAGE_CARD_KEY"
    }

    private val _cardsFlow = kotlinx.coroutines.flow.MutableStateFlow<List<PaymentTool>>(emptyList())

    /**
     * An empty loader result leaves the list empty, so the next collection calls the loader again.
     */
    private suspend fun ensureCardsLoaded(loadCards: suspend () -> List<PaymentTool>) {
        if (_cardsFlow.value.isEmpty()) {
            _cardsFlow.value = normalizePriority(loadCards())
        }
    }

    // Makes sure exactly one card is marked as the priority card.
    private fun normalizePriority(cards: List<PaymentTool>): List<PaymentTool> {
        val priorityCards = cards.filter { it.priorityCard == true }
        return when {
            // Example: cards 3 and 7 are both flagged, so only 3, the first in list order, keeps
            // the flag.
            priorityCards.size > 1 -> {
                val keepId = priorityCards.first().paymentId
                cards.map { it.copy(priorityCard = it.paymentId == keepId) }
            }
            // With no flag, the first card whose balance check passes wins; if none passes, the
            // card at index 0 is flagged.
            priorityCards.isEmpty() && cards.isNotEmpty() -> {
                val firstWithBalance = cards.firstOrNull { it.checkBalance() }
                if (firstWithBalance != null) {
                    cards.map { it.copy(priorityCard = it.paymentId == firstWithBalance.paymentId) }
                } else {
                    cards.mapIndexed { index, card -> card.copy(priorityCard = index == 0) }
                }
            }
            else -> cards
        }
    }

    override suspend fun getCardTokens(): PaymentTool? {
        val json = securePreferences.getData(SecurePreferences.Keys.STORAGE_CARD_PREF_KEY)
        return if (json != null) {
            Gson().fromJson(json, PaymentTool::class.java)
        } else {
            null
        }
    }

    override suspend fun saveCardTokens(card: PaymentTool) {
        securePreferences.putData(SecurePreferences.Keys.STORAGE_CARD_PREF_KEY, Gson().toJson(card))
    }

    override val balanceVisibilityFlow: StateFlow<Boolean> get() {
        return _balanceVisibility.asStateFlow()
    }

    /**
     * Read from preferences on first access, with true passed as the default.
     */
    private val _balanceVisibility: kotlinx.coroutines.flow.MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(defaultSharedPreferences.getData("BALANCE_VISIBILITY_TAG", true))
    }

    override fun changeBalanceVisibility() {
        // The in-memory value flips first and is then persisted, so collectors see the change at
        // once.
        val newValue = !_balanceVisibility.value
        _balanceVisibility.value = newValue
        defaultSharedPreferences.putData("BALANCE_VISIBILITY_TAG", newValue)
    }

    override val cardList: List<PaymentTool> get() {
        return _cardsFlow.value
    }

    override fun getCardListFlow(loadCards: suspend () -> List<PaymentTool>): Flow<List<PaymentTool>> = flow {
        if (_cardsFlow.value.isEmpty()) {
            _cardsFlow.value = normalizePriority(loadCards())
        }
        // A state flow never completes, so this collection runs until the collector is cancelled.
        emitAll(_cardsFlow)
    }

    override fun getPriorityCardFlow(loadCards: suspend () -> List<PaymentTool>): Flow<PaymentTool?> = flow {
        ensureCardsLoaded(loadCards)
        emitAll(
            _cardsFlow.map { cards ->
                val card = cards.find { it.priorityCard == true }
                    ?: cards.firstOrNull()
                // Saving runs before distinctUntilChanged, so every list update stores the card
                // even when the emission is filtered out.
                card?.also { saveCardTokens(it) }
            }.distinctUntilChanged()
        )
    }

    override suspend fun setCardPriority(cardId: Int) {
        // This is not normalized: an id that matches no card clears every flag.
        val updated = _cardsFlow.value.map { card -> card.copy(priorityCard = card.paymentId == cardId) }
        _cardsFlow.value = updated
    }

    override fun setCardList(cardList: List<PaymentTool>) {
        _cardsFlow.value = normalizePriority(cardList)
    }
}
