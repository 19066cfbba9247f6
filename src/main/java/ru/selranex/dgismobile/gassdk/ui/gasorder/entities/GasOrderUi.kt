/*
 * Immutable snapshot of a fuel order screen: the station, the selected column and fuel ids, the
 * entered amount, any input error, the chosen and offered payment options, promotions and the
 * latest price check-up. The fuel and column getters search the station by id on each read, so the
 * ids must match entries of the same station.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.entities

import ru.selranex.dgismobile.gassdk.core.models.firm.Address
import ru.selranex.dgismobile.gassdk.core.models.firm.Firm
import ru.selranex.dgismobile.gassdk.core.models.gasstation.Fuel
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStation
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationColumn
import ru.selranex.dgismobile.gassdk.core.models.map.MapGeoPoint
import ru.selranex.dgismobile.gassdk.core.models.order.amount.GasOrderAmount
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentType
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.models.promo.Promotion
import ru.selranex.dgismobile.gassdk.core.order.InputError

data class GasOrderUi(
    val gasStation: GasStation = GasStation(
        id = "",
        firm = Firm(
            name = "",
            geoPoint = MapGeoPoint(
                0.0,
                0.0,
            ),
            address = Address(
                name = "",
            ),
        ),
    ),
    val columnId: String = "",
    val fuelId: String = "",
    val amount: GasOrderAmount = GasOrderAmount(),
    val inputError: InputError = InputError.None,
    val paymentVariant: PaymentVariant? = null,
    val checkUp: OrderCheckUp = OrderCheckUp(),
    val orderId: String = "",
    val paymentVariants: List<PaymentVariant> = listOf(),
    val promotions: List<Promotion> = listOf(),
    val availablePaymentTypes: List<PaymentType> = listOf(),
) {
    val stationId: String
        get() = gasStation.id

    /**
     * True once any variant is chosen, whether or not it is among paymentVariants.
     */
    val isPaymentVariantAvailable: Boolean
        get() = paymentVariant != null

    /**
     * Throws NoSuchElementException when no station fuel has fuelId, as with the blank defaults.
     */
    val fuel: Fuel
        get() = gasStation.fuels.first { it.id == fuelId }

    /**
     * Throws NoSuchElementException under the same condition, for columnId.
     */
    val column: GasStationColumn
        get() = gasStation.columns.first { it.id == columnId }

    /**
     * Reads through column, so it throws whenever column does.
     */
    val isTakeBeforeNozzle: Boolean
        get() = column.flags.takeBefore

    val cards: List<PaymentVariant.Card>
        get() = paymentVariants.filterIsInstance<PaymentVariant.Card>()
}
