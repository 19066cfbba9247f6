package ru.melrano.sdakit.paylibnative.ui.presentation

/**
 * Moves between the payment screens.
 */
internal interface BaseRouter {

    fun openPayment(openFavouriteCard: Boolean, replace: Boolean)

    fun openNewCard()

    fun openWeb()

    fun openDigital()

    fun finish()
}
