package ru.melrano.sdakit.paylibnative.ui.widgets.sberpay

/**
 * The SberPay line in the list of payment ways.
 */
data class SberPayViewObject(
    val isSingleWidget: Boolean,
)
