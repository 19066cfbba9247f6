package ru.melrano.sdakit.paylibpayment

import io.reactivex.Single
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.sdakit.PayingPaymentsBackend
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApiProviderModule
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.graph.CoreApiProvidersComponent
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider
import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags
import ru.melrano.sdakit.paylibpayment.api.di.PaylibPaymentApi
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider
import ru.melrano.sdakit.paylibpayment.api.domain.PaymentModel
import ru.melrano.sdakit.paylibpayment.api.domain.entity.AsyncState
import ru.melrano.sdakit.paylibpayment.api.domain.entity.DigitalPurchaseConfirmed
import ru.melrano.sdakit.paylibpayment.api.domain.entity.DigitalPurchaseInfoUnsuccessful
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PayLibServiceFailure
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibToken
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentAction
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentStatus
import ru.melrano.sdakit.paylibpayment.di.BasePaylibPaymentDependencies
import ru.melrano.sdakit.paylibpayment.di.PaylibPaymentComponent
import ru.melrano.sdakit.paylibpayment.di.PaylibPaymentDependencies
import ru.melrano.sdakit.paylibpayment.domain.entity.PayLibBackendFailure
import ru.melrano.sdakit.paylibpayment.ext.vps.di.VpsPaylibPaymentModule
import ru.melrano.sdakit.vps.client.domain.VPSTokenWatcherImpl
import ru.melrano.sdakit.vps.config.ClientInfo
import ru.melrano.sdakit.vps.config.TokenValue
import ru.melrano.sdakit.vps.config.VPSClientConfig
import ru.melrano.sdakit.vps.config.VPSTokenProvider
import ru.melrano.sdakit.vps.config.VpsTokenInvalidator
import ru.melrano.sdakit.vps.config.VpsTokenMode
import io.reactivex.Observable
import org.json.JSONObject
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.logging.domain.mocked

/**
 * The payment model as the kit resolves it (PaylibPaymentApi through the api registry) against the
 * payments backend stand-in, which the host's customSmartPayUrl points at.
 */
@RunWith(RobolectricTestRunner::class)
class PaylibPaymentTest {

    private val backend = PayingPaymentsBackend()
    private val tokens = ArrayDeque(listOf("t1", "t2"))
    private val tokenCauses = mutableListOf<PaylibTokenProvider.RequestCause>()

    private val dependencies = object : PaylibPaymentDependencies {
        override val backendUrlProvider = object : BackendUrlProvider {
            override val customSmartPayUrl = backend.url()
        }
        override val clientInfoProvider = object : PaylibClientInfoProvider {
            override fun getClientInfo() = "{\"app\":\"test\"}"
        }
        override val tokenProvider = object : PaylibTokenProvider {
            override fun requestToken(cause: PaylibTokenProvider.RequestCause): Single<PaylibToken> {
                tokenCauses += cause
                return Single.just(PaylibToken(tokens.removeFirst()))
            }
        }
    }

    @Before
    fun setUp() {
        ApiRegistry.clear()
        backend.addInvoice("inv-1", 19900, "RUB", "Subscription")
        backend.addCard("card-1", "Visa **** 1234")
    }

    @After
    fun tearDown() {
        backend.close()
        ApiRegistry.clear()
    }

    private fun model(authRetry: Boolean = false, deps: PaylibPaymentDependencies = dependencies): PaymentModel {
        CoreApiProvidersComponent.install(
            coreConfigDependencies = object : CoreConfigDependencies {
                override val featureFlagManager = FeatureFlagManager.fromList(object : PayLibPaymentFeatureFlags {
                    override val isAuthRetryEnabled = authRetry
                })
            },
            corePlatformDependencies = DefaultCorePlatformDependencies(RuntimeEnvironment.getApplication()),
        )
        ApiRegistry.installResolver(ApiResolver(mapOf(
            ThreadingRxApi::class.java to ThreadingRxApiProviderModule().threadingRxApi(),
            PaylibPaymentApi::class.java to ApiProvider { PaylibPaymentComponent.createComponent(deps) },
        )))
        return ApiHelpers.getApi(PaylibPaymentApi::class.java).getModel()
    }

    @Test
    fun paysInvoiceByCardAndWebLinkAgainstBackend() = runBlocking {
        val model = model()
        model.initializeInvoice("inv-1")
        assertEquals(listOf(AsyncState.Loading, AsyncState.Content(Unit)), model.fetchInvoiceDetails(false).toList())
        assertEquals(19900L, model.invoiceDetails.first().amount)
        assertEquals("card-1", model.selectedCard.first()!!.id)

        // Billing answers unpaid.
        assertEquals(AsyncState.Content(PaymentAction.StatusReceived(PaymentStatus.CREATED)), model.confirmPayment().toList().last())
        assertEquals(PaymentStatus.CREATED, model.currentPaymentState.status)

        model.selectViaWebPaymentLink()
        assertEquals(AsyncState.Content(PaymentAction.OpenUrl(backend.url() + "form/inv-1")), model.confirmPayment().toList().last())

        backend.paid = true
        model.selectCard("card-1")
        model.confirmPayment().toList()
        assertEquals(PaymentStatus.PAID, model.currentPaymentState.status)
        assertEquals(AsyncState.Content(DigitalPurchaseConfirmed), model.checkDigitalPurchase(DigitalPurchaseInfoUnsuccessful("sub-1")).toList().last())
        assertEquals("GET invoices/inv-1 Bearer t1", backend.requests()[0])
        assertEquals(listOf(PaylibTokenProvider.RequestCause.REFRESH), tokenCauses)
    }

    @Test
    fun unknownInvoiceAndMissingInvoiceAreErrors() = runBlocking {
        val model = model()
        val noInvoice = model.confirmPayment().toList().last() as AsyncState.Error
        assertTrue(noInvoice.error is IllegalStateException)

        model.initializeInvoice("inv-404")
        val error = (model.fetchInvoiceDetails(true).toList().last() as AsyncState.Error).error
        assertEquals(PayLibServiceFailure.InvoiceError("Invoice not found", 404, null), error)
        assertEquals(error, model.currentPaymentState.error)
    }

    @Test
    fun refusedTokenIsRenewedOnlyWithAuthRetryFlag() = runBlocking {
        backend.acceptOnlyToken("t2")
        val noRetry = model()
        noRetry.initializeInvoice("inv-1")
        val error = (noRetry.fetchInvoiceDetails(true).toList().last() as AsyncState.Error).error
        assertTrue(error is PayLibBackendFailure)
        assertEquals(401, (error as PayLibBackendFailure.AuthError).httpCode)

        ApiRegistry.clear()
        tokens.addFirst("t1")
        tokenCauses.clear()
        val retry = model(authRetry = true)
        retry.initializeInvoice("inv-1")
        assertEquals(AsyncState.Content(Unit), retry.fetchInvoiceDetails(true).toList().last())
        assertEquals(listOf(PaylibTokenProvider.RequestCause.REFRESH, PaylibTokenProvider.RequestCause.AUTHORIZATION_ERROR), tokenCauses)
    }

    @Test
    fun voiceClientTokenRefusedByBackendIsRenewedByTheVoiceClient() = runBlocking {
        backend.acceptOnlyToken("vps-2")
        val asked = mutableListOf<VPSTokenProvider.RequestCause>()
        val watcher = VPSTokenWatcherImpl(
            VpsTokenMode.SingleTokenProvider(object : VPSTokenProvider {
                override fun requestToken(requestCause: VPSTokenProvider.RequestCause): Single<TokenValue> {
                    asked += requestCause
                    return Single.just(TokenValue.esa("vps-${asked.size}"))
                }
            }),
            object : VpsTokenInvalidator {
                override fun observeInvalidates() = Observable.never<Unit>()
            },
            LoggerFactory.mocked(),
        )
        val config = VPSClientConfig(
            "wss://vps.example/", "channel",
            ClientInfo("ANDROID", "15", "APP", "1.0", "maker", "model", "ru.example.app", "tenant"),
        )
        val vpsDependencies = object : BasePaylibPaymentDependencies() {
            override val backendUrlProvider = dependencies.backendUrlProvider
            override val clientInfoProvider = VpsPaylibPaymentModule.paylibClientInfoProvider(config)
            override val tokenProvider = VpsPaylibPaymentModule.paylibTokenProvider(watcher)
        }
        val model = model(authRetry = true, deps = vpsDependencies)
        model.initializeInvoice("inv-1")
        assertEquals(AsyncState.Content(Unit), model.fetchInvoiceDetails(true).toList().last())
        assertEquals(listOf("GET invoices/inv-1 Bearer vps-1", "GET invoices/inv-1 Bearer vps-2"), backend.requests())
        assertEquals(listOf(VPSTokenProvider.RequestCause.REFRESH, VPSTokenProvider.RequestCause.AUTHORIZATION_ERROR), asked)
        assertEquals("ru.example.app", JSONObject(vpsDependencies.clientInfoProvider.getClientInfo()).getString("packageName"))
    }
}
