package ru.selranex.dgismobile.gassdk.network.services.dto.gasstation

class GasStationPageApi(
    val total: Int,
    val items: List<GasStationApi>
)
