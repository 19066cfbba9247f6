/*
 * Serializable order start data: a required station id and an optional station that defaults to
 * null.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.entities

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStation

@Serializable
class GasOrderInitEntity(
    var idStation: String,
    var gasStation: GasStation? = null
)
