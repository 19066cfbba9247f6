/*
 * Serializable response with a redirect, error code, error and info; all four are nullable, so
 * each can decode as null.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.threeds

import kotlinx.serialization.Serializable

@Serializable
class ThreeDSV2FinishResponseApi(
    val redirect: String?,
    val errorCode: Int?,
    val error: String?,
    val info: String?,
)
