/*
 * Request body that names the station, column and fuel by string IDs and nests a
 * GasOrderRequestApi as the "request" object.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GasOrderNewDraftRequestApi(
    @SerialName("stationId") val stationId: String,
    @SerialName("columnId") val columnId: String,
    @SerialName("fuelId") val fuelId: String,
    @SerialName("request") val request: GasOrderRequestApi,
)
