/*
 * Holds one stage string, encoded and decoded by kotlinx.serialization.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.stage

import kotlinx.serialization.Serializable

@Serializable
class StageApi(
    val stage: String,
)
