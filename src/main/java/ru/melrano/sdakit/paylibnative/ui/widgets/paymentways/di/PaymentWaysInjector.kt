package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.di

import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaysView

/**
 * Injects the list of payment ways.
 */
internal interface PaymentWaysInjector {

    fun inject(view: PaymentWaysView)
}
