/*
 * Keeps the SDK's session data in private nullable fields and exposes each through a getter that
 * fails fast when the value is missing. It pairs them with a one-value replay SharedFlow for
 * outcome states. Reading a model before its setter ran, or after resetState, throws
 * IllegalArgumentException from requireNotNull instead of returning null. The state flow is seeded
 * with Initial at construction, so any collector receives a state immediately. Card selection
 * never mutates the list in place; it rebuilds the cards model through data-class copy.
 */
package modern.payments.crossoversdk.domain.storage.impl

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import modern.payments.crossoversdk.data.network.model.response.AuthResponse
import modern.payments.crossoversdk.data.network.model.response.ListCardsResponse
import modern.payments.crossoversdk.data.network.model.response.MerchantResponse
import modern.payments.crossoversdk.data.network.model.response.PaymentToolInfoDto
import modern.payments.crossoversdk.data.network.model.response.SessionIdResponse
import modern.payments.crossoversdk.domain.model.response.OrderData
import modern.payments.crossoversdk.domain.state.OutcomeState
import modern.payments.crossoversdk.domain.storage.COSdkStorage

internal class COSdkStorageImpl : COSdkStorage {

    /**
     * Callers must have called setAuthModel with a non-null value first; the same rule holds for
     * each requireNotNull getter below.
     */
    override val authModel: AuthResponse
        get() = requireNotNull(_authModel) {
            "Require value authModel is null"
        }

    override val cardsModel: ListCardsResponse
        get() = requireNotNull(_cardsModel) {
            "Require value cardsModel is null"
        }

    override val merchantData: MerchantResponse
        get() = requireNotNull(_merchantData) {
            "Require value merchantData is null"
        }

    override val merchantDataNullable: MerchantResponse?
        get() = _merchantData

    override val orderModel: OrderData
        get() = requireNotNull(_orderModel) {
            "Require value orderModel is null"
        }

    override val sessionIdModel: SessionIdResponse
        get() = requireNotNull(_sessionIdModel) {
            "Require value sessionIdModel is null"
        }

    private var _authModel: AuthResponse? = null
    private var _merchantData: MerchantResponse? = null
    private var _orderModel: OrderData? = null
    private var _cardsModel: ListCardsResponse? = null
    private var _sessionIdModel: SessionIdResponse? = null

    // Replays only the latest state to new collectors
    private val _state: MutableSharedFlow<OutcomeState> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val state: SharedFlow<OutcomeState> = _state.asSharedFlow()

    init {
        // With DROP_OLDEST, tryEmit never suspends or fails, so the initial value can be set
        // outside a coroutine.
        _state.tryEmit(OutcomeState.LoadingState.Initial)
    }

    override fun findPriorityCard(): PaymentToolInfoDto.ToolDto? {
        // Reading cardsModel throws if no cards are cached. The result is null when toolList is
        // null or when no tool has priorityCard true, and a null flag counts as not priority. If
        // several tools are flagged, the first in list order wins.
        return cardsModel.paymentToolInfo.toolList?.find { it.priorityCard == true }
    }

    override fun resetState() {
        // State returns to Initial first; afterwards every model getter throws until its setter
        // runs again.
        setState(OutcomeState.LoadingState.Initial)
        _sessionIdModel = null
        _merchantData = null
        _orderModel = null
        _cardsModel = null
        _authModel = null
    }

    override fun setAuthModel(data: AuthResponse?) {
        _authModel = data
    }

    override fun setCardsModel(cardsModel: ListCardsResponse?) {
        _cardsModel = cardsModel
    }

    override fun setMerchantData(data: MerchantResponse?) {
        _merchantData = data
    }

    override fun setOrderModel(orderModel: OrderData?) {
        _orderModel = orderModel
    }

    override fun setSelectedCard(paymentId: Int) {
        // Example: for tools with paymentId 1, 2 and 3, a call with 2 sets their flags to false,
        // true and false, so findPriorityCard then returns tool 2. An unknown id clears every
        // flag. When no cards are cached this does nothing.
        _cardsModel = _cardsModel?.let { cardsModel ->
            cardsModel.copy(
                paymentToolInfo = cardsModel.paymentToolInfo.copy(
                    toolList = cardsModel.paymentToolInfo.toolList?.map { tool ->
                        tool.copy(
                            priorityCard = tool.paymentId == paymentId
                        )
                    }
                )
            )
        }
    }

    override fun setSessionIdModel(sessionIdModel: SessionIdResponse?) {
        _sessionIdModel = sessionIdModel
    }

    override fun setState(income: OutcomeState) {
        // The new value replaces the replayed one, and a slow collector may skip intermediate
        // states and see only the latest.
        _state.tryEmit(income)
    }
}
