package ru.melrano.sdakit.paylibnative.ui.launcher.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.melrano.sdakit.paylibnative.api.entity.PaylibResult

/**
 * Carries the payment screens' results back to the launcher's observers, and remembers the
 * invoice launched last, which a finish from outside (the bank app's return) refers to.
 */
internal class PaylibLauncherCallbacks : FinishCodeReceiver {

    private val results = MutableSharedFlow<PaylibResult>(extraBufferCapacity = RESULTS_BUFFER)

    @Volatile
    var launchedInvoiceId: String? = null

    override fun onPaylibFinished(result: PaylibResult) {
        results.tryEmit(result)
    }

    fun observeResults(): Flow<PaylibResult> = results

    private companion object {
        const val RESULTS_BUFFER = 16
    }
}
