/*
 * Creates order-related managers on demand from shared repositories and a background coroutine
 * context. Each property is built on first access and the same instance is reused afterwards.
 */
package ru.selranex.dgismobile.gassdk.business.managers

import kotlin.coroutines.CoroutineContext
import ru.selranex.dgismobile.gassdk.business.managers.order.GasOrderManagerImpl
import ru.selranex.dgismobile.gassdk.business.order.GasOrderAmountCalculatorImpl
import ru.selranex.dgismobile.gassdk.core.managers.order.GasOrderManager
import ru.selranex.dgismobile.gassdk.core.order.GasOrderAmountCalculator
import ru.selranex.dgismobile.gassdk.core.repo.gasoder.GasOrderRepo
import ru.selranex.dgismobile.gassdk.core.repo.gasstation.GasStationRepo

class BusinessManagersFactory(
    private val gasStationRepo: GasStationRepo,
    private val gasOrderRepo: GasOrderRepo,
    private val bgContext: CoroutineContext
) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still create only one
     * calculator.
     */
    val gasOrderAmountCalculator: GasOrderAmountCalculator by lazy {
        GasOrderAmountCalculatorImpl(gasOrderRepo)
    }

    /**
     * Uses the same gasOrderRepo as the calculator, and bgContext is passed through for the
     * manager's background work.
     */
    val gasOrderManager: GasOrderManager by lazy {
        GasOrderManagerImpl(gasOrderRepo, gasStationRepo, bgContext)
    }

}
