package ru.selranex.dgismobile.gassdk.network.services.v1.gasorder

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderShortApi

/**
 * Ответ сервера с сокращенной страницей заказов
 */
@Serializable
class GasOrderShortPageResponse {
    /**
     * Общее количество заказов
     */
    var total = 0
        /**
         * Set by the deserializer; stays 0 when the response omits the field.
         */
        private set

    /**
     * Массив полученных данных
     */
    val items: List<GasOrderShortApi> = listOf()
}
