package ru.melrano.sdakit.paylibnative.ui.widgets.webpay

import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWayWidget

/**
 * A provider for the WebPay payment widget.
 */
interface WebPayProvider : PaymentWayWidget {

    /**
     * Initializes the widget.
     * @param isSingleWidget True if the widget is the only widget on the screen.
     */
    fun init(isSingleWidget: Boolean = false)

    /**
     * Checks the availability of the widget.
     * @return True if the widget is available, false otherwise.
     */
    suspend fun checkAvailability(): Boolean

    /**
     * Releases the resources associated with the widget.
     */
    fun release()
}
