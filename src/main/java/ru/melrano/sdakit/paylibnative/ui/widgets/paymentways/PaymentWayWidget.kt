package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways

/**
 * A way of paying that the payment screen offers besides the saved cards.
 */
interface PaymentWayWidget
