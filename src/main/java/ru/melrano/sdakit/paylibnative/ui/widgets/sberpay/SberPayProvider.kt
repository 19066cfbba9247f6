/*
 * Declares the SberPay payment-way widget: preparation, initialization, a suspending availability
 * check and a flow of nullable view objects.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.sberpay

import kotlinx.coroutines.flow.Flow
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWayWidget

/**
 * SberPay entry point.
 */
interface SberPayProvider : PaymentWayWidget {
    fun prepare()
    fun init(isSingleWidget: Boolean = false)
    suspend fun checkAvailability(): Boolean
    fun getViewObjects(): Flow<SberPayViewObject?>

}
