package ru.melrano.sdakit.paylibnative.ui.widgets.gpay.di

import ru.melrano.sdakit.paylibnative.ui.widgets.gpay.GPayView

/**
 * Injects the Google Pay button.
 */
internal interface GPayComponent {

    fun inject(view: GPayView)
}
