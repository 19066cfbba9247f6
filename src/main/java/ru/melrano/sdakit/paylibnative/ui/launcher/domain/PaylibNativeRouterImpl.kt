package ru.melrano.sdakit.paylibnative.ui.launcher.domain

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.Flow
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.paylibnative.api.entity.FinishReason
import ru.melrano.sdakit.paylibnative.api.entity.PaylibResult
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibNativeRouter
import ru.melrano.sdakit.paylibnative.ui.activity.PaylibNativeActivity
import ru.melrano.sdakit.paylibnative.ui.dependencies.PaylibHostRouter
import ru.melrano.sdakit.paylibnative.ui.di.PaylibHostRouterDependencies

/**
 * Opens the payment screens for an invoice, or again with the reason the payment ended outside
 * (the bank app's return), and hands their results to the observers.
 */
internal class PaylibNativeRouterImpl(
    private val context: Context,
    private val hostRouter: PaylibHostRouter,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val launcherCallbacks: PaylibLauncherCallbacks,
    @Suppress("UNUSED_PARAMETER") hostRouterDependencies: PaylibHostRouterDependencies,
    loggerFactory: LoggerFactory,
) : PaylibNativeRouter {

    private val logger = loggerFactory.get("PaylibNativeRouter")

    override fun launchPaylib(invoiceId: String) {
        logger.d { "launchPaylib $invoiceId" }
        launcherCallbacks.launchedInvoiceId = invoiceId
        hostRouter.openPaylibScreen(
            Intent(context, PaylibNativeActivity::class.java).putExtra(EXTRA_INVOICE_ID, invoiceId)
        )
    }

    override fun finishPaylib(reason: FinishReason) {
        val invoiceId = launcherCallbacks.launchedInvoiceId
        logger.d { "finishPaylib $invoiceId: $reason" }
        if (invoiceId == null) {
            // Nothing was launched: the reason is only reported.
            finishCodeReceiver.onPaylibFinished(PaylibResult(null, null))
            return
        }
        hostRouter.openPaylibScreen(
            Intent(context, PaylibNativeActivity::class.java)
                .putExtra(EXTRA_INVOICE_ID, invoiceId)
                .putExtra(EXTRA_FINISH_STATE, reason)
        )
    }

    override fun resultObserver(): Flow<PaylibResult> = launcherCallbacks.observeResults()

    internal companion object {
        const val EXTRA_INVOICE_ID = "INVOICE_ID"
        const val EXTRA_FINISH_STATE = "FINISH_STATE"
    }
}
