package modern.payments.crossoversdk.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import modern.payments.crossoversdk.domain.model.response.SdkConfig

// Emits the orders questions text of every SDK config from the source flow.
internal class OrdersQuestionsFlow(private val source: Flow<SdkConfig?>) : Flow<String?> {

    /**
     * Each collect subscribes to source again. A null config emits null.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(
            OrdersQuestionsCollector(collector)
        )
    }
}
