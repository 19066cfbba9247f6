/*
 * Declares the in-memory session cache that the use cases share. It holds a stream of outcome
 * states, plus session, order, card, auth and merchant models. Each model is read through a
 * non-null property and written through a setter that accepts null, so clearing a value is done by
 * passing null.
 */
package modern.payments.crossoversdk.domain.storage

import kotlinx.coroutines.flow.SharedFlow
import modern.payments.crossoversdk.data.network.model.response.AuthResponse
import modern.payments.crossoversdk.data.network.model.response.ListCardsResponse
import modern.payments.crossoversdk.data.network.model.response.MerchantResponse
import modern.payments.crossoversdk.data.network.model.response.PaymentToolInfoDto
import modern.payments.crossoversdk.data.network.model.response.SessionIdResponse
import modern.payments.crossoversdk.domain.model.response.OrderData
import modern.payments.crossoversdk.domain.state.OutcomeState

interface COSdkStorage {

    val state: SharedFlow<OutcomeState>
    fun setState(income: OutcomeState)
    fun resetState()

    val sessionIdModel: SessionIdResponse
    fun setSessionIdModel(sessionIdModel: SessionIdResponse?)

    val orderModel: OrderData
    fun setOrderModel(orderModel: OrderData?)

    val cardsModel: ListCardsResponse
    fun setCardsModel(cardsModel: ListCardsResponse?)
    /**
     * In COSdkStorageImpl this searches the cached card list, and it is steered by
     * setSelectedCard, which rewrites which card carries the priority flag.
     */
    fun findPriorityCard(): PaymentToolInfoDto.ToolDto?
    fun setSelectedCard(paymentId: Int)

    val authModel: AuthResponse
    fun setAuthModel(data: AuthResponse?)

    val merchantData: MerchantResponse
    fun setMerchantData(data: MerchantResponse?)
    /**
     * Non-throwing view of the merchant data, for callers that must test whether it is loaded yet.
     */
    val merchantDataNullable: MerchantResponse?
}
