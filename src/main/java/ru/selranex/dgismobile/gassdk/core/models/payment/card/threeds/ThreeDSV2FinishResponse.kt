/*
 * Holds a redirect and error details; all are nullable but must be passed.
 */
package ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds

data class ThreeDSV2FinishResponse(
    val redirect: String?,
    val errorCode: Int?,
    val error: String?,
    val info: String?,
)
