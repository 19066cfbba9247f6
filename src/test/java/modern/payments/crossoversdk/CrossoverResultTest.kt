package modern.payments.crossoversdk

import modern.payments.crossoversdk.api.COCallback
import modern.payments.crossoversdk.api.COError
import modern.payments.crossoversdk.api.COPaymentRequest
import modern.payments.crossoversdk.api.COPaymentResult
import modern.payments.crossoversdk.api.COPaymentState
import modern.payments.crossoversdk.api.COResult
import modern.payments.crossoversdk.data.metrics.MetricsTracker
import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.data.metrics.model.EventType
import modern.payments.crossoversdk.data.repository.COSettingRepositoryImpl
import modern.payments.crossoversdk.domain.reducer.impl.COSdkReducerImpl
import modern.payments.crossoversdk.domain.state.OutcomeState
import modern.payments.crossoversdk.domain.storage.impl.COSdkStorageImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SDK's result on close: an error screen builds an error result for the payment request,
 * which reaches the host's callback only when the SDK closes, and the completion goes to the
 * metrics tracker under the tracker's own event name.
 */
@RunWith(RobolectricTestRunner::class)
class CrossoverResultTest {

    @Test
    fun errorResultIsDeliveredOnClose() {
        val events = mutableListOf<Pair<String, Map<String, String>?>>()
        val tracker = object : MetricsTracker {
            override fun sendEvent(event: String, params: Map<String, String>?, eventType: EventType) {
                events += event to params
            }
            override fun sendThrowable(throwable: Throwable) = Unit
        }
        val results = mutableListOf<COResult>()
        val settings = COSettingRepositoryImpl()
        settings.saveStartSDKParameters(
            COPaymentRequest(apiKey = "key", branchId = "b1", packageName = "app"),
            "app",
            object : COCallback { override fun onResult(result: COResult) { results += result } },
        )
        settings.localSessionId = "ls-1"
        val storage = COSdkStorageImpl()
        val viewModel = CrossoverActivityViewModel(settings, storage, COSdkReducerImpl(storage), MetricsEventImpl(tracker))
        val failure = IllegalStateException("gateway down")

        viewModel.handleState(OutcomeState.SdkErrorScreen(failure))
        assertTrue(results.isEmpty())
        viewModel.handleState(OutcomeState.CloseSdk)

        val result = results.single() as COPaymentResult
        assertEquals("ls-1", result.localSessionId)
        assertSame(failure, ((result.state as COPaymentState.Error).error as COError.Error).exception)
        assertEquals("sdk.pay.completed", events.first().first)
    }
}
