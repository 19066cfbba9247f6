/*
 * Declares a payment-way widget that can be initialised, hidden, asynchronously checked for
 * availability, and observed as a GPayState stream.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.gpay

import kotlinx.coroutines.flow.Flow
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWayWidget

internal interface GPayProvider : PaymentWayWidget {

    fun init(isSingleWidget: Boolean = false)

    fun hideWidget()

    suspend fun checkAvailability(): Boolean

    fun observeState(): Flow<GPayState>
}
