/*
 * Models a gas order's states as a closed set: two states carry an SdkGasException, the other
 * seven carry a GasOrder.
 */
package ru.selranex.dgismobile.gassdk.core.managers.order

import ru.selranex.dgismobile.gassdk.core.errors.SdkGasException
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrder

/**
 * Being sealed, a `when` over these states can be exhaustive without an else branch.
 */
sealed interface OrderState {
    data class Failed(val ex: SdkGasException) : OrderState

    data class ConnectFailed(val ex: SdkGasException) : OrderState

    data class ColumnConnected(val order: GasOrder) : OrderState

    data class Fueling(val order: GasOrder) : OrderState

    data class OrderCanceled(val order: GasOrder) : OrderState

    data class OrderCompleted(val order: GasOrder) : OrderState

    /**
     * Unlike Failed, this failure state keeps the order rather than an exception.
     */
    data class OrderFailed(val order: GasOrder) : OrderState

    data class Paying(val order: GasOrder) : OrderState

    data class Payed(val order: GasOrder) : OrderState
}
