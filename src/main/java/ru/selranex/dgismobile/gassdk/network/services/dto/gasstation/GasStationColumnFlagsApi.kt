/*
 * Decodes three boolean column flags.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.gasstation

import kotlinx.serialization.Serializable

/**
 * Any flag missing from the input decodes as false.
 */
@Serializable
class GasStationColumnFlagsApi(
    val takeBefore: Boolean = false,
    val orderBefore: Boolean = false,
    val hasGas: Boolean = false,
)
