package ru.melrano.sdakit.paylibnative.ui.presentation.entity

/**
 * What the payment screens were opened with.
 */
internal sealed class ScreenArgs {

    /**
     * Pay the invoice [orderId]; the bank app returns to [returnDeepLink].
     */
    data class InvoiceArgs(val orderId: String, val returnDeepLink: String) : ScreenArgs()
}
