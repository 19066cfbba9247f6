package ru.melrano.sdakit.paylibnative

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.melrano.sdakit.PayingPaymentsBackend
import ru.melrano.sdakit.KitRegistryForTests
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.paylibnative.api.config.PaylibNativeFeatureFlags
import ru.melrano.sdakit.paylibnative.api.di.PaylibNativeApi
import ru.melrano.sdakit.paylibnative.api.entity.FinishReason
import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode
import ru.melrano.sdakit.paylibnative.api.entity.PaylibResult
import ru.melrano.sdakit.paylibnative.api.presentation.DeepLinkProvider
import ru.melrano.sdakit.paylibnative.di.SbolPaylibNativeDependencies
import ru.melrano.sdakit.paylibnative.ui.R
import ru.melrano.sdakit.paylibnative.ui.activity.PaylibNativeActivity
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.RootContainer
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.RootContainerComponent
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.RootContainerFragment
import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider
import ru.melrano.sdakit.sdk.client.di.dependencies.VpsPaylibPaymentDependencies

/**
 * The native payment screens as the kit's router opens them (PaylibNativeApi through the api
 * registry built as the app's start builds it, with the voice client's token), against the
 * payments backend stand-in, which answers unpaid unless the test sets it
 * paid. The kit's dispatchers run on the main looper here, so idling it runs each backend call.
 */
@RunWith(RobolectricTestRunner::class)
class PaylibNativeTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = PayingPaymentsBackend()
    private val results = mutableListOf<PaylibResult>()
    private val openedDeepLinks = mutableListOf<String>()
    private var bankAppInstalled = false
    private var webEnabled = true
    private val scope = CoroutineScope(Dispatchers.Main.immediate + Job())

    private val deepLinkProvider = object : DeepLinkProvider {
        override fun openDeepLink(deeplink: String) {
            openedDeepLinks += deeplink
        }

        override fun isAvailable() = bankAppInstalled
        override fun deepLinkScheme() = "host://paylib/return"
    }

    @Before
    fun setUp() {
        backend.addInvoice("inv-1", 19900, "RUB", "Subscription")
        // The registry as the app's start builds it, with the host's backend URL and deep links.
        KitRegistryForTests.install("ws://127.0.0.1:1/vps/", object : PaylibNativeFeatureFlags {
            override val isUseWebEnabled get() = webEnabled
        }) {
            paylibPayment(object : VpsPaylibPaymentDependencies() {
                override val backendUrlProvider = object : BackendUrlProvider {
                    override val customSmartPayUrl = backend.url()
                }
            })
            sbolPaylibNative(object : SbolPaylibNativeDependencies {
                override val deepLinkProvider = this@PaylibNativeTest.deepLinkProvider
            })
        }
        val mainDispatchers = object : CoroutineDispatchers {
            override val sequentialWork = Dispatchers.Main
            override val io = Dispatchers.Main
        }
        ApiRegistry.installResolver(ApiResolver(mapOf(
            ThreadingCoroutineApi::class.java to ApiProvider {
                object : ThreadingCoroutineApi {
                    override val coroutineDispatchers = mainDispatchers
                    override val globalCoroutineScope = scope
                }
            },
        )))
        scope.launch { router().resultObserver().collect { results += it } }
    }

    @After
    fun tearDown() {
        scope.cancel()
        backend.close()
        ApiRegistry.clear()
    }

    private fun router() = ApiHelpers.getApi(PaylibNativeApi::class.java).paylibNativeRouter

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the activity the router started, lays it out and runs its backend calls. */
    private fun openStartedScreens(): ActivityController<PaylibNativeActivity> {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PaylibNativeActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(PaylibNativeActivity::class.java, intent).setup()
        idle()
        layout(controller.get())
        return controller
    }

    private fun layout(activity: Activity) = activity.window.decorView.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun Activity.paymentWays(): List<String> {
        val list = requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.paylib_native_payment_ways)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun Activity.click(id: Int) {
        requireViewById<View>(id).performClick()
        idle()
    }

    private fun Activity.pickPaymentWay(title: String) {
        val list = requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.paylib_native_payment_ways)
        (0 until list.childCount).map { list.getChildAt(it) }.first { (it as TextView).text == title }.performClick()
        idle()
    }

    @Test
    fun invoicePaidByCardStaysUnpaidAndClosingReportsIt() {
        backend.addCard("card-1", "Visa **** 1234")
        router().launchPaylib("inv-1")
        val activity = openStartedScreens().get()

        assertEquals("Subscription: 199.00 RUB", activity.text(R.id.paylib_native_title))
        assertEquals(listOf("Visa **** 1234", "Pay on the web page"), activity.paymentWays())
        // The stand-in Google Pay is never ready: its button stays hidden.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.paylib_native_gpay).visibility)

        activity.click(R.id.paylib_native_pay)
        assertEquals("Not paid: CREATED", activity.text(R.id.paylib_native_status))
        assertTrue(backend.requests().contains("POST invoices/inv-1/payments Bearer token-1"))

        activity.click(R.id.paylib_native_close)
        assertEquals(listOf(PaylibResult("inv-1", PaylibFinishCode.PAYMENT_ERROR)), results)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theScreenStaysOnceAfterTheActivityIsRecreated() {
        backend.addCard("card-1", "Visa **** 1234")
        router().launchPaylib("inv-1")
        val controller = openStartedScreens()

        controller.recreate()
        idle()
        val activity = controller.get()
        val roots = activity.supportFragmentManager.fragments.filterIsInstance<RootContainerFragment>()
        assertEquals(1, roots.size)
        assertTrue(roots[0].requireView().isAttachedToWindow)
    }

    @Test
    fun retryAndCloseAfterTheActivityIsRecreatedActOnTheNewScreen() {
        router().launchPaylib("inv-2")
        val controller = openStartedScreens()
        controller.recreate()
        idle()
        val activity = controller.get()
        layout(activity)

        backend.addInvoice("inv-2", 500, "RUB", "Coffee")
        activity.click(R.id.paylib_native_retry)
        layout(activity)
        assertEquals("Coffee: 5.00 RUB", activity.text(R.id.paylib_native_title))
        activity.click(R.id.paylib_native_close)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webLinkAndBankAppOpenTheFormAndTheBankAppsReturnEndsThePayment() {
        backend.addCard("card-1", "Visa **** 1234")
        bankAppInstalled = true
        router().launchPaylib("inv-1")
        val activity = openStartedScreens().get()
        assertEquals(listOf("Visa **** 1234", "SberPay", "Pay on the web page"), activity.paymentWays())

        activity.pickPaymentWay("Pay on the web page")
        activity.click(R.id.paylib_native_pay)
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(backend.url() + "form/inv-1", browser.dataString)

        layout(activity)
        activity.pickPaymentWay("SberPay")
        activity.click(R.id.paylib_native_pay)
        assertEquals(listOf(backend.url() + "form/inv-1"), openedDeepLinks)
        assertEquals("Waiting for the payment", activity.text(R.id.paylib_native_status))

        // The bank app returns to the host, which ends the payment through the router.
        backend.paid = true
        router().finishPaylib(FinishReason.SberPayCompleted(FinishReason.SberPayCompleted.State.SUCCESS))
        openStartedScreens()
        assertEquals(listOf(PaylibResult("inv-1", PaylibFinishCode.SUCCESSFUL_PAYMENT)), results)
    }

    @Test
    fun googlePayResultsComeBackThroughTheActivityAndItsTokenPays() {
        backend.addCard("card-1", "Visa **** 1234")
        router().launchPaylib("inv-1")
        val activity = openStartedScreens().get()

        shadowOf(activity).callOnActivityResult(111, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals("Google Pay payment cancelled", activity.text(R.id.paylib_native_status))
        shadowOf(activity).callOnActivityResult(111, 1, null)
        idle()
        assertEquals("Google Pay is unavailable", activity.text(R.id.paylib_native_status))
        // Results of other requests are not Google Pay's.
        shadowOf(activity).callOnActivityResult(7, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals("Google Pay is unavailable", activity.text(R.id.paylib_native_status))

        // The payment data Google Pay hands back carries the token the backend is paid with.
        val component = RootContainer.provide() as RootContainerComponent
        component.gPayController.onPaymentDataReceived(
            """{"paymentMethodData":{"tokenizationData":{"token":"gpay-token"}}}"""
        )
        idle()
        assertEquals("Not paid: CREATED", activity.text(R.id.paylib_native_status))
        assertEquals(1, backend.requests().count { it.startsWith("POST invoices/inv-1/payments") })
    }

    @Test
    fun unknownInvoiceCanBeRetriedAndNoCardsWithBankAppGoesToTheWebForm() {
        router().launchPaylib("inv-2")
        val activity = openStartedScreens().get()
        assertEquals("Invoice not found 404", activity.text(R.id.paylib_native_status))
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.paylib_native_retry).visibility)

        backend.addInvoice("inv-2", 500, "RUB", "Coffee")
        activity.click(R.id.paylib_native_retry)
        layout(activity)
        assertEquals("Coffee: 5.00 RUB", activity.text(R.id.paylib_native_title))

        // No saved card while the bank app is there: a new card is entered on the web form.
        bankAppInstalled = true
        router().launchPaylib("inv-1")
        openStartedScreens()
        assertEquals(backend.url() + "form/inv-1", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun invoiceOnlyForWaysThisBuildLacksEndsWithoutRetry() {
        webEnabled = false
        backend.addInvoice("inv-new", 100, "RUB", "Gift", "NEW")
        backend.addInvoice("inv-store", 100, "RUB", "Game", "GOOGLEPLAY")

        router().launchPaylib("inv-new")
        val newCard = openStartedScreens().get()
        assertEquals("Payment is unavailable", newCard.text(R.id.paylib_native_status))
        assertEquals(View.GONE, newCard.requireViewById<View>(R.id.paylib_native_retry).visibility)

        // The build has no store: a store purchase can't be made.
        router().launchPaylib("inv-store")
        val store = openStartedScreens().get()
        assertEquals("Payment is unavailable", store.text(R.id.paylib_native_status))
        assertEquals(View.GONE, store.requireViewById<View>(R.id.paylib_native_retry).visibility)
        store.click(R.id.paylib_native_close)
        assertEquals(listOf(PaylibResult("inv-store", PaylibFinishCode.PAYMENT_ERROR)), results)
    }
}
