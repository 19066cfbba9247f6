package ru.melrano.sdakit.paylibnative.ui.dependencies

import android.content.Intent

/**
 * Opens the payment screens in the host.
 */
internal interface PaylibHostRouter {

    fun openPaylibScreen(intent: Intent)
}
