/*
 * Declares suspend steps for card binding: start from card details on an Activity, poll a
 * CardBinding, and finish 3-D Secure v2 with its server transaction id.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.threeds

import android.app.Activity

import ru.selranex.dgismobile.gassdk.core.models.payment.card.binding.CardBinding

interface CardPaymentManager {
    suspend fun startBinding(activity: Activity, cardNumber: String, expireDate: String, cvv: String)
    suspend fun pollCard(bindingResult: CardBinding)
    suspend fun finishThreeDSv2(bindingResult: CardBinding, threeDSServerTransId: String)
}
