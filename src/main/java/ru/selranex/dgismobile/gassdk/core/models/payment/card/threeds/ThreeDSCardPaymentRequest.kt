/*
 * Immutable request holding the order reference, token, language and text, plus optional
 * threeDSSDK fields that default to null.
 */
package ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds

data class ThreeDSCardPaymentRequest(
    val mdOrder: String,
    val seToken: String,
    val language: String,
    val text: String,
    val threeDSSDK: Boolean = true,
    val bindingNotNeeded: Boolean = false,
    val threeDSSDKEncData: String? = null,
    val threeDSSDKEphemPubKey: String? = null,
    val threeDSSDKAppId: String? = null,
    val threeDSSDKTransId: String? = null,
    val threeDSServerTransId: String? = null,
    val threeDSSDKReferenceNumber: String? = null,
)
