/*
 * Builds the core OrderDates from the API dates DTO by multiplying each timestamp by MILLIS_IN_SEC
 * (1000), so second values become milliseconds.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.OrderDates
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.order.OrderDatesApi

object OrderDatesFromApi : Mapper<OrderDatesApi, OrderDates> {

    private const val MILLIS_IN_SEC = 1000

    /**
     * A null userCanceledAt stays null; otherwise it goes through toLong before scaling, so 90
     * becomes 90000.
     */
    override fun map(from: OrderDatesApi) = OrderDates(
        createdAt = from.createdAt * MILLIS_IN_SEC,
        userCanceledAt = from.userCanceledAt?.let { it.toLong() * MILLIS_IN_SEC }
    )

}
