package ru.melrano.sdakit.paylibsmartapp

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.melrano.sdakit.KitRegistryForTests
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.paylib.config.di.PaylibConfigComponent
import ru.melrano.sdakit.paylib.config.di.PaylibConfigDependencies
import ru.melrano.sdakit.paylibdigital.api.di.PaylibDigitalApi
import ru.melrano.sdakit.paylibdigital.api.entity.PaymentFailReason
import ru.melrano.sdakit.paylibdigital.api.entity.PaymentState
import ru.melrano.sdakit.paylibdigital.api.entity.ProductInfo
import ru.melrano.sdakit.paylibdigital.api.entity.ProductType
import ru.melrano.sdakit.paylibnative.api.config.MerchantIdProvider
import ru.melrano.sdakit.paylibnative.api.entity.FinishReason
import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider
import ru.melrano.sdakit.paylibsmartapp.api.di.PaylibSmartappApi
import ru.melrano.sdakit.paylibsmartapp.api.domain.PurchaseInfo

/**
 * Payments a smart app starts and digital purchases of the build without a store, as the kit's
 * registry built like the app's start gives them, and the paylib config.
 */
@RunWith(RobolectricTestRunner::class)
class PaylibSmartappDigitalTest {

    @Before
    fun setUp() {
        KitRegistryForTests.install("ws://127.0.0.1:1/vps/")
    }

    @After
    fun tearDown() {
        ApiRegistry.clear()
    }

    @Test
    fun smartappGetsFinishOfItsOwnInvoicesOnly() {
        val interactor = ApiHelpers.getApi(PaylibSmartappApi::class.java).smartappInteractor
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
        val digital = ApiHelpers.getApi(PaylibDigitalApi::class.java)
        assertFalse(digital.getDigitalAvailability().isDigitalPaymentAvailable())
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).get()
        assertEquals(
            listOf(PaymentState.Started, PaymentState.Failed(PaymentFailReason.Disabled)),
            digital.getDigitalPayment().beginPayment(activity, ProductInfo("sub-1", ProductType.SUBSCRIPTION)).toList()
        )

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
