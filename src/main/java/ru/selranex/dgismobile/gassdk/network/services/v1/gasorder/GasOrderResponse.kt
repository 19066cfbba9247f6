package ru.selranex.dgismobile.gassdk.network.services.v1.gasorder

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderApi

/**
 * Ответ сервера с заказом
 */
@Serializable
class GasOrderResponse(
    /**
     * Заказ
     */
    val order: GasOrderApi
)
