/*
 * Carries a card payment response for kotlinx.serialization: 3-D Secure version 2 fields, the
 * acsUrl/paReq/termUrl group, a redirect and bindingId, and error details.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.threeds

import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so callers must null-check each one before use.
 */
@Serializable
class ThreeDSCardPaymentResponseApi(
    val is3DSVer2: Boolean?,
    val threeDSServerTransId: String?,
    val threeDSSDKKey: String?,
    val threeDSAcsTransactionId: String?,
    val threeDSAcsRefNumber: String?,
    val threeDSAcsSignedContent: String?,
    val threeDSDsTransID: String?,


    val acsUrl: String?,
    val paReq: String?,
    val termUrl: String?,

    val redirect: String?,
    val bindingId: String?,

    val errorCode: Int?,
    val error: String?,
    val info: String?,
)
