/*
 * Serializable error body; every field has a default, so decoding still succeeds when any key is
 * absent.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable

@Serializable
class GasOrderErrorApi(
    val intCode: Int = 0,
    val code: String? = null,
    val message: String = "",
    val systemMessage: String? = null,
)
