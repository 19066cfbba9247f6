package modern.payments.clientBle.domain.manager

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import modern.payments.clientBle.domain.model.response.ListTokensModel

interface CardDataManager {
    /**
     * Mutable from outside, unlike the flow-based accessors below.
     */
    var cardList: List<ListTokensModel.PaymentTool>
    val balanceVisibilityFlow: StateFlow<Boolean>
    fun changeBalanceVisibility()
    suspend fun getCardTokens(): ListTokensModel.PaymentTool?
    suspend fun saveCardTokens(card: ListTokensModel.PaymentTool)
    /**
     * The loader may return null, and the emitted list is nullable too, so collectors must handle
     * null.
     */
    fun getPriorityCardFlow(loadCards: suspend () -> List<ListTokensModel.PaymentTool>?): Flow<List<ListTokensModel.PaymentTool>?>
    fun getCardListFlow(loadCards: suspend () -> List<ListTokensModel.PaymentTool>?): Flow<List<ListTokensModel.PaymentTool>?>
    suspend fun setCardPriority(cardId: Int)
}
