package ru.melrano.sdakit.paylibsmartapp

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.logging.domain.mocked
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.paylib.config.di.PaylibConfigComponent
import ru.melrano.sdakit.paylib.config.di.PaylibConfigDependencies
import ru.melrano.sdakit.paylibdigital.api.di.PaylibDigitalApi
import ru.melrano.sdakit.paylibdigital.api.entity.PaymentFailReason
import ru.melrano.sdakit.paylibdigital.api.entity.PaymentState
import ru.melrano.sdakit.paylibdigital.api.entity.ProductInfo
import ru.melrano.sdakit.paylibdigital.api.entity.ProductType
import ru.melrano.sdakit.paylibdigital.impl.stub.di.StubPaylibDigitalApiProviderModule
import ru.melrano.sdakit.paylibnative.api.config.MerchantIdProvider
import ru.melrano.sdakit.paylibnative.api.entity.FinishReason
import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider
import ru.melrano.sdakit.paylibsmartapp.api.domain.PurchaseInfo
import ru.melrano.sdakit.paylibsmartapp.impl.vps.domain.SmartappPaymentInteractorImpl

/**
 * Payments a smart app starts, digital purchases of the build without a store, and the paylib
 * config.
 */
@RunWith(RobolectricTestRunner::class)
class PaylibSmartappDigitalTest {

    @Test
    fun smartappGetsFinishOfItsOwnInvoicesOnly() {
        val interactor = SmartappPaymentInteractorImpl(LoggerFactory.mocked())
        val events = interactor.observePaymentFinishedEvents().test()
        interactor.onInvoiceIdReceived("inv-1", "purchase-1")
        interactor.onFinishReasonReceived(FinishReason.Forcibly, "inv-2")
        interactor.onFinishReasonReceived(FinishReason.Forcibly, "inv-1")
        // A second finish of the same invoice is not told again.
        interactor.onFinishReasonReceived(FinishReason.Forcibly, "inv-1")
        events.assertValues(PurchaseInfo("inv-1", "purchase-1", FinishReason.Forcibly))
    }

    @Test
    fun digitalPurchaseIsDisabledAndConfigPassesHostProviders() = runBlocking {
        ApiRegistry.clear()
        ApiRegistry.installResolver(ApiResolver(mapOf(
            PaylibDigitalApi::class.java to StubPaylibDigitalApiProviderModule.paylibDigitalApiProvider(),
        )))
        val digital = ApiHelpers.getApi(PaylibDigitalApi::class.java)
        assertFalse(digital.getDigitalAvailability().isDigitalPaymentAvailable())
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).get()
        assertEquals(
            listOf(PaymentState.Started, PaymentState.Failed(PaymentFailReason.Disabled)),
            digital.getDigitalPayment().beginPayment(activity, ProductInfo("sub-1", ProductType.SUBSCRIPTION)).toList()
        )
        ApiRegistry.clear()

        val config = PaylibConfigComponent.create(object : PaylibConfigDependencies {
            override val backendUrlProvider = object : BackendUrlProvider {
                override val customSmartPayUrl = "http://127.0.0.1:1/api/v1/"
            }
            override val merchantIdProvider = object : MerchantIdProvider {
                override fun getMerchantId() = MerchantIdProvider.DEFAULT_MERCHANT_ID
            }
        })
        assertEquals("http://127.0.0.1:1/api/v1/", config.backendUrlProvider.customSmartPayUrl)
        assertEquals("example-merchant", config.merchantIdProvider.getMerchantId())
    }
}
