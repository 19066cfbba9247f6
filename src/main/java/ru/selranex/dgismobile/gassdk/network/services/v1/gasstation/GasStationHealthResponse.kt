package ru.selranex.dgismobile.gassdk.network.services.v1.gasstation

import kotlinx.serialization.Serializable

/**
 * Ответ сервера на запрос состояния колонки АЗС
 */
@Serializable
class GasStationHealthResponse {
    /**
     * `true` в этом статусе, если АЗС онлайн, `false` - в противном случае
     */
    var isOnline = false
        /**
         * Set by the deserializer; false when the response omits it.
         */
        private set
}
