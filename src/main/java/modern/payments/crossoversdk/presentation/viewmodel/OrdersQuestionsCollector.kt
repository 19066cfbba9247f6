/*
 * Adapts collected SdkConfig values into their ordersQuestionsText, emitting null when the config
 * or its static strings are null.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import modern.payments.crossoversdk.domain.model.response.SdkConfig

internal class OrdersQuestionsCollector<T>(private val collector: FlowCollector<String?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as SdkConfig?)?.staticStrings?.ordersQuestionsText)
    }
}
