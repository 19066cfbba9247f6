package ru.melrano.sdakit.paylibnative.api.presentation

import kotlinx.coroutines.flow.Flow
import ru.melrano.sdakit.paylibnative.api.entity.FinishReason
import ru.melrano.sdakit.paylibnative.api.entity.PaylibResult

/**
 * Paylib router
 */
public interface PaylibNativeRouter {
    /**
     * This method will launch paylib
     */
    public fun launchPaylib(invoiceId: String)

    /**
     * This method will finish paylib
     */
    public fun finishPaylib(reason: FinishReason)

    /**
     * Observe paylib result
     */
    public fun resultObserver(): Flow<PaylibResult>
}
