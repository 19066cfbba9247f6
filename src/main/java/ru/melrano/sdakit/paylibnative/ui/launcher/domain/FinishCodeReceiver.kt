package ru.melrano.sdakit.paylibnative.ui.launcher.domain

import ru.melrano.sdakit.paylibnative.api.entity.PaylibResult

/**
 * Takes how the payment screens ended.
 */
internal interface FinishCodeReceiver {

    fun onPaylibFinished(result: PaylibResult)
}
