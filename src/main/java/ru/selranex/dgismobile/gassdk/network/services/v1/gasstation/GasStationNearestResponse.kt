package ru.selranex.dgismobile.gassdk.network.services.v1.gasstation

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.gasstation.GasStationApi

/**
 * Ответ сервера на запрос ближайшей АЗС
 */
@Serializable
class GasStationNearestResponse(
    /**
     * Данные АЗС
     */
    val station: GasStationApi,

    /**
     * Расстояние до АЗС
     */
    val distance: Double = 0.0,

    /**
     * Время до АЗС
     */
    val duration: Double = 0.0
)
