/*
 * Turns a bank card and order id into a cryptogram string with the payment SDK and returns the
 * outcome as a Result. The card fields, the order id and the configured crypto key are packed into
 * CardParams for generateWithCard.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.rbs

import com.github.kittinunf.result.Result

import ru.selranex.dgismobile.gassdk.core.payment.BankCard
import ru.selranex.dgismobile.gassdk.core.payment.BankCardGenerator
import ru.selranex.dgismobile.gassdk.core.payment.PaymentConfig
import ru.prirario.mobile.payment.sdk.core.SDKCore
import ru.prirario.mobile.payment.sdk.core.TokenResult
import ru.prirario.mobile.payment.sdk.core.model.CardParams

class RbsBankCardGenerator(
    private val rbsSdk: SDKCore,
    private val config: PaymentConfig,
) : BankCardGenerator {
    override fun generateCardCryptogram(
        card: BankCard,
        orderId: String,
    ): Result<String, Throwable> = Result.of<String, Throwable> {
        val cardParams =
            CardParams(
                orderId,
                card.number,
                card.code,
                card.expireDate,
                card.holder,
                config.bankCardCryptoKey,
            )
        val result: TokenResult = rbsSdk.generateWithCard(cardParams)
        val token = result.token
        // A token is returned only if errors is empty and the token is non-blank. Otherwise the
        // thrown exception carries the errors' text, and Result.of returns it as a failure.
        if (result.errors.isEmpty() && !token.isNullOrBlank()) {
            token
        } else {
            throw UnsupportedOperationException(result.errors.toString())
        }
    }
}
