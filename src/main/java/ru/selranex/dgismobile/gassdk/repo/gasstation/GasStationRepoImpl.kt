/*
 * Exposes the gas station network operations as a GasStationRepo by delegating to the injected
 * GasStationNetworkService. It adds no logic of its own.
 */
package ru.selranex.dgismobile.gassdk.repo.gasstation

import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStation
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationHealth
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationNearest
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationShortPage
import ru.selranex.dgismobile.gassdk.core.models.gasstation.SearchGasStationAlgorithm
import ru.selranex.dgismobile.gassdk.core.models.map.MapGeoPoint
import ru.selranex.dgismobile.gassdk.core.network.services.gasstation.GasStationNetworkService
import ru.selranex.dgismobile.gassdk.core.repo.gasstation.GasStationRepo

/**
 * The body is empty, so every abstract GasStationRepo member must come from the delegated service
 * or from an interface default.
 */
class GasStationRepoImpl(
    private val gasStationNetworkService: GasStationNetworkService,
) : GasStationRepo,
    GasStationNetworkService by gasStationNetworkService
