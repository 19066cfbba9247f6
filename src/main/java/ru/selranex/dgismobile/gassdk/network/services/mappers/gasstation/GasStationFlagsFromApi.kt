/*
 * Copies the three column flags, takeBefore, orderBefore and hasGas, from GasStationColumnFlagsApi
 * into the core GasStationFlags.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.gasstation

import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationFlags
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.gasstation.GasStationColumnFlagsApi

object GasStationFlagsFromApi : Mapper<GasStationColumnFlagsApi, GasStationFlags> {
    /**
     * GasStationColumnFromApi calls this for each column's flags; no defaults are added, so the
     * values pass through unchanged.
     */
    override fun map(from: GasStationColumnFlagsApi): GasStationFlags = with(from) {
        GasStationFlags(
            takeBefore = takeBefore,
            orderBefore = orderBefore,
            hasGas = hasGas
        )
    }
}
