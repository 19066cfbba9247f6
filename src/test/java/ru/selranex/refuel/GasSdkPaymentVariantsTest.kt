package ru.selranex.refuel

import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import fuelapi.stub.FuelApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.selranex.dgismobile.GrymMobileActivity
import ru.selranex.dgismobile.gassdk.business.providers.config.SdkBuildConfigProviderImpl
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo
import ru.selranex.dgismobile.gassdk.ui.GasSdkInitializer
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.di.GasSdkKoinAppHolder
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.FuelAmountFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelcolumn.FuelColumnFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.fueltype.FuelTypeFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.nested.PaymentCardErrorFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.nested.PaymentCardSuccessFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.nested.PaymentCardValidationFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.variants.PaymentVariantUI
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.variants.PaymentVariantsAdapter
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.variants.PaymentVariantsFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.variants.PaymentVariantsLimitWarning
import ru.selranex.dgismobile.gassdk.ui.googlepay.GooglePayActivity
import ru.selranex.refuel.GasSdkOrderFlowTest.runUntil
import ru.selranex.refuel.GasSdkOrderFlowTest.tap
import v4android.NativeCore
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The payment methods sheet of the order started by the core (as GasSdkOrderFlowTest starts it, with
 * a signed-in driver): choosing Google Pay, which the wallet stand-in never pays; the card limit,
 * deleting a saved card, and binding a new one through the bank's web form with 3-D Secure.
 */
@RunWith(RobolectricTestRunner::class)
class GasSdkPaymentVariantsTest {

    private lateinit var server: FuelApiServer
    private lateinit var launcherController: ActivityController<GrymMobileActivity>
    private val launcher get() = launcherController.get()

    private val koin get() = GasSdkKoinAppHolder.koinApp.koin
    private val order get() = koin.get<GasOrderUiDispatcher>().value

    @Before
    fun setUp() {
        server = FuelApiServer().addStation("st1", "Fuel Station 1", "1 Main Street",
            arrayOf(arrayOf("ai95", "AI-95", "95", "50.0")), arrayOf(arrayOf("c1", "1", "ai95")))
        SdkBuildConfigProviderImpl.baseUrlDev = server.start().baseUrl()
        launcherController = Robolectric.buildActivity(GrymMobileActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        // Destroyed first, so that an answer still on its way finds no screen of a closed SDK.
        launcherController.pause().stop().destroy()
        GasSdkInitializer.close()
        server.stop()
    }

    private fun <T : androidx.fragment.app.Fragment> shown(type: Class<T>): T? =
        GasSdkOrderFlowTest.shown(launcher.supportFragmentManager, type)

    private lateinit var wrapper: GasSdkWrapper

    /** Starts the order as the core does and goes to the amount screen; then opens the methods sheet. */
    private fun openPaymentVariants(token: String = "token"): RecyclerView {
        wrapper = GasSdkWrapper(3L)
        wrapper.startDialog(
            GasSdkOrderFlowTest.CONFIG.replace("\"sessionToken\":\"\"", "\"sessionToken\":\"$token\""), "st1")
        koin.get<UserProfileRepo>().saveUserEmail("driver@example.com")
        runUntil { shown(FuelColumnFragment::class.java)?.let { GasSdkOrderFlowTest.list(it, R.id.sdk_gas_column_list).childCount } == 1 }
        // A signed-in driver waits for the pump screen's profile (payment types, cards): leaving the
        // screen sooner ends its load.
        if (token.isNotEmpty()) runUntil { order.availablePaymentTypes.isNotEmpty() }
        tap(GasSdkOrderFlowTest.list(shown(FuelColumnFragment::class.java), R.id.sdk_gas_column_list).getChildAt(0))
        runUntil { shown(FuelTypeFragment::class.java)?.let { GasSdkOrderFlowTest.list(it, R.id.sdk_gas_fuel_types).childCount } == 1 }
        tap(GasSdkOrderFlowTest.list(shown(FuelTypeFragment::class.java), R.id.sdk_gas_fuel_types).getChildAt(0))
        runUntil { shown(FuelAmountFragment::class.java)?.requireView()?.findViewById<View>(R.id.sdk_gas_pay_button)?.isEnabled == true }
        tap(shown(FuelAmountFragment::class.java)!!.requireView().findViewById<View>(R.id.sdk_gas_payment_variant))
        runUntil { shown(PaymentVariantsFragment::class.java) != null }
        return shown(PaymentVariantsFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.sdk_gas_payment_variants_list)!!
    }

    private fun RecyclerView.row(match: (PaymentVariantUI) -> Boolean): View {
        runUntil { (adapter as PaymentVariantsAdapter).paymentVariants.any(match) }
        measure(0, 0)
        layout(0, 0, 1080, 10_000)
        val index = (adapter as PaymentVariantsAdapter).paymentVariants.indexOfFirst(match)
        return findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun googlePayChosenFromTheSheetIsLeftUnpaid() {
        server.setPaymentTypes("sber_pay", "google_pay")
        // The device has the Google Pay wallet app, so Google Pay answers ready (it still never pays).
        shadowOf(launcher.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.apps.walletnfcrel" })
        val list = openPaymentVariants()

        tap(list.row { it == PaymentVariantUI.GooglePayUI })
        runUntil { shown(PaymentVariantsFragment::class.java) == null }
        assertTrue(order.paymentVariant is PaymentVariant.GooglePay)

        tap(shown(FuelAmountFragment::class.java)!!.requireView().findViewById<View>(R.id.sdk_gas_pay_button))
        runUntil { shadowOf(launcher).peekNextStartedActivity()?.component?.className == GooglePayActivity::class.java.name }
        assertTrue(server.requests().contains("POST /fuel/api/1.0/orders/calculate"))
        val pay = Robolectric.buildActivity(GooglePayActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()

        runUntil { pay.isFinishing }
        assertFalse(server.requests().contains("POST /fuel/api/1.0/orders"))
        assertTrue(shown(FuelAmountFragment::class.java) != null)
    }

    @Test
    fun sixthCardIsRefusedWithTheLimitWarningAndASavedCardIsDeleted() {
        server.setPaymentTypes("card", "sber_pay")
        for (i in 1..5) server.addCard("card-$i", "41111111XXXX000$i")
        val list = openPaymentVariants()

        tap(list.row { it is PaymentVariantUI.AddCardUI })
        runUntil { shown(PaymentVariantsLimitWarning::class.java) != null }
        tap(shown(PaymentVariantsLimitWarning::class.java)!!.requireView().findViewById<View>(R.id.sdk_gas_continue))
        runUntil { shown(PaymentVariantsLimitWarning::class.java) == null }

        tap(shown(PaymentVariantsFragment::class.java)!!.requireView().findViewById<View>(R.id.sdk_gas_payments_edit))
        tap(list.row { it is PaymentVariantUI.CardUI && it.id == "card-1" }.findViewById<View>(R.id.sdk_gas_remove))
        runUntil { order.cards.size == 4 }
        assertTrue(server.requests().contains("DELETE /fuel/api/1.0/profile/cards/card-1"))
        assertEquals(4, server.cards().size)
    }

    @Test
    fun signingInFromTheSheetHidesTheLoginButton() {
        server.setPaymentTypes("card", "sber_pay")
        openPaymentVariants(token = "")
        val login = shown(PaymentVariantsFragment::class.java)!!.requireView().findViewById<View>(R.id.sdk_gas_login_to2gis)!!
        assertTrue(login.isShown)

        tap(login)
        runUntil { NativeCore.calls().contains("GasSdkWrapper.openAuthPage(3)") }
        wrapper.setAuthToken("token")
        runUntil { !login.isShown }
    }

    @Test
    fun newCardIsBoundThroughTheBanksWebFormWith3DSecure() {
        server.setPaymentTypes("card", "sber_pay")
        val list = openPaymentVariants()

        tap(list.row { it is PaymentVariantUI.AddCardUI })
        runUntil { shown(PaymentCardValidationFragment::class.java) != null }
        val web = shown(PaymentCardValidationFragment::class.java)!!.requireView().findViewById<WebView>(R.id.sdk_gas_webview)
        val form = shadowOf(web).lastLoadedUrl
        assertTrue(server.requests().contains("POST /fuel/api/1.0/profile/cards/bindings/ui"))

        // The WebView's part: the bank's card form, the issuer's 3-D Secure page, the redirect back.
        val acs = post(form, "pan=4111+1111+1111+1111&expiry=12%2F30&cvc=123")
        val back = post(acs, "code=" + FuelApiServer.BINDING_CODE)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(back))

        runUntil { shown(PaymentCardSuccessFragment::class.java) != null }
        assertEquals("card-binding-1", (order.paymentVariant as PaymentVariant.Card).id)
        assertTrue(server.cards().single().getString("maskedNumber") == "411111XXXXXX1111")
        runUntil { shown(FuelAmountFragment::class.java) != null }
    }

    @Test
    fun aFailedImageOnTheBanksCardFormKeepsTheForm() {
        server.setPaymentTypes("card", "sber_pay")
        val list = openPaymentVariants()

        tap(list.row { it is PaymentVariantUI.AddCardUI })
        runUntil { shown(PaymentCardValidationFragment::class.java) != null }
        val web = shown(PaymentCardValidationFragment::class.java)!!.requireView().findViewById<WebView>(R.id.sdk_gas_webview)

        // The WebView's part: the bank's card form loads, but its logo fails.
        shadowOf(web).webViewClient.onReceivedError(web, GasSdkOrderFlowTest.subresource(shadowOf(web).lastLoadedUrl + "/logo.png"), null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(shown(PaymentCardErrorFragment::class.java))
        assertNotNull(shown(PaymentCardValidationFragment::class.java))
    }

    /** Posts a form as the WebView does and gives the page it is redirected to. */
    private fun post(url: String, form: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(form.toByteArray()) }
        assertEquals(302, connection.responseCode)
        return connection.getHeaderField("Location")
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
