/*
 * Produces a card cryptogram string by passing the card's fields, the public key and the order
 * data to SDKCore, and turns any SDK error or missing token into an exception.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.rbs

import android.content.Context

import ru.selranex.dgismobile.gassdk.core.payment.BankCard
import ru.selranex.dgismobile.gassdk.core.payment.BankCardGenerator
import ru.prirario.mobile.payment.sdk.core.SDKCore
import ru.prirario.mobile.payment.sdk.core.model.CardParams

class RbsBankCardGenerator(private val context: Context) : BankCardGenerator {

    /**
     * Built on the first cryptogram request, not at construction.
     */
    private val rbsSdk: SDKCore by lazy { SDKCore(context) }

    /**
     * [data] is the bank order id. A failure throws; the caller wraps the call in a Result.
     */
    override fun generateCardCryptogram(card: BankCard, publicKey: String, data: String): String {
        val result = with(card) { CardParams(data, number, code, expireDate, holder, publicKey).run(rbsSdk::generateWithCard) }
        val token = result.token
        // A null or blank token counts as failure even when no errors are listed.
        if (result.errors.isNotEmpty() || token.isNullOrBlank()) throw UnsupportedOperationException(result.errors.toString()) else return token
    }
}
