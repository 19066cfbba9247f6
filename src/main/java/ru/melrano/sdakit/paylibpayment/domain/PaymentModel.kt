/*
 * Declares the payment contract. Callers start a payment by invoice, push a return link,
 * operations and completion, and observe purchase, payment, navigation, screen, message and card
 * state as flows.
 */
package ru.melrano.sdakit.paylibpayment.domain

import kotlinx.coroutines.flow.Flow
import ru.melrano.sdakit.paylibpayment.domain.entity.CardInfo
import ru.melrano.sdakit.paylibpayment.domain.entity.DigitalPurchaseInfo
import ru.melrano.sdakit.paylibpayment.domain.entity.NavigationEvent
import ru.melrano.sdakit.paylibpayment.domain.entity.PaymentOperation
import ru.melrano.sdakit.paylibpayment.domain.entity.PaymentState
import ru.melrano.sdakit.paylibpayment.domain.entity.ResultWrapper
import ru.melrano.sdakit.paylibpayment.domain.entity.ScreenState2
import ru.melrano.sdakit.paylibsmartapp.domain.entity.ReturnCode

/**
 * [PaymentModel] is interface for PayLib communication.
 *
 * @suppress internal interface
 */
public interface PaymentModel {

    public fun startPayment(invoiceId: String, appInfoRaw: String)

    public fun setReturnDeepLink(returnDeepLink: String)

    public fun reset()


    /**
     * Unlike observePaymentState, this takes the purchase info to observe; both wrap each
     * PaymentState in a ResultWrapper.
     */
    public fun observePurchaseState(digitalPurchaseInfo: DigitalPurchaseInfo): Flow<ResultWrapper<PaymentState>>


    public fun observePaymentState(): Flow<ResultWrapper<PaymentState>>

    /**
     * Callers may omit returnCode, which then defaults to null.
     */
    public fun notifyPaymentComplete(returnCode: ReturnCode? = null)
    public fun updateOperations(operations: List<PaymentOperation>)

    public fun observeNavigation(): Flow<NavigationEvent>

    public fun observeScreenState(): Flow<ScreenState2>

    public fun observeMessages(): Flow<String>

    /**
     * The wrapped Unit carries no card data, so the cards themselves are read through
     * observeCards.
     */
    public fun loadCards(forced: Boolean): Flow<ResultWrapper<Unit>>
    public fun refreshCards(forced: Boolean): Flow<ResultWrapper<Unit>>

    public fun observeCards(): Flow<List<CardInfo>>
    /**
     * Elements are nullable, so collectors must handle a null card.
     */
    public fun observeSelectedCard(): Flow<CardInfo?>

    public fun removeCard(cardId: String)

    public fun close()
}
