/*
 * Holds the result of a card payment that may need 3-D Secure. Every field is nullable and
 * defaults to null, so any subset can be set. It mixes version 2 fields, ACS URL and request
 * fields, and error fields.
 */
package ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds

data class ThreeDSCardPaymentResponse(
    val is3DSVer2: Boolean? = null,
    val threeDSServerTransId: String? = null,
    val threeDSSDKKey: String? = null,
    val threeDSAcsTransactionId: String? = null,
    val threeDSAcsRefNumber: String? = null,
    val threeDSAcsSignedContent: String? = null,
    val threeDSDsTransID: String? = null,
    val acsUrl: String? = null,
    val paReq: String? = null,
    val termUrl: String? = null,
    val redirect: String? = null,
    val bindingId: String? = null,
    val errorCode: Int? = null,
    val error: String? = null,
    val info: String? = null,
)
