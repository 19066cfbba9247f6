/*
 * Hooks for the SDK's entry-level flows: closing, started and completed pairs for orders and
 * payment, and a completion with optional trigger fields.
 */
package modern.payments.crossoversdk.data.metrics.events

import modern.payments.crossoversdk.data.metrics.model.ResultStatus

interface EntryPointEvent {
    fun sdkCloseAction()
    /**
     * triggerFields defaults to null.
     */
    fun sdkBizoneCompleted(triggerFields: String? = null)
    fun sdkShowOrdersStarted()
    fun sdkShowOrdersCompleted(resultStatus: ResultStatus)
    fun sdkPayStarted()
    fun sdkPayCompleted(resultStatus: ResultStatus, description: String)
}
