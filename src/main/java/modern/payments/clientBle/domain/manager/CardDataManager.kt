package modern.payments.clientBle.domain.manager

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import modern.payments.clientBle.domain.model.response.ListTokensModel

interface CardDataManager {
    /**
     * Snapshot of the current cards; setCardList replaces it.
     */
    val cardList: List<ListTokensModel.PaymentTool>
    val balanceVisibilityFlow: StateFlow<Boolean>
    fun changeBalanceVisibility()
    suspend fun getCardTokens(): ListTokensModel.PaymentTool?
    suspend fun saveCardTokens(card: ListTokensModel.PaymentTool)
    /**
     * Emits the priority card, or null while there is no card, so collectors must handle null.
     */
    fun getPriorityCardFlow(loadCards: suspend () -> List<ListTokensModel.PaymentTool>): Flow<ListTokensModel.PaymentTool?>
    fun getCardListFlow(loadCards: suspend () -> List<ListTokensModel.PaymentTool>): Flow<List<ListTokensModel.PaymentTool>>
    fun setCardList(cardList: List<ListTokensModel.PaymentTool>)
    suspend fun setCardPriority(cardId: Int)
}
