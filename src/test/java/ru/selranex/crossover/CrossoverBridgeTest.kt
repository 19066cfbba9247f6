package ru.selranex.crossover

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import android.hardware.biometrics.BiometricManager
import android.net.http.SslCertificate
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.Security
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Date
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo
import org.spongycastle.cert.X509v3CertificateBuilder
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import modern.payments.clientBle.sidAuthorization.SidLoginManager
import modern.payments.crossoversdk.CrossoverActivity
import modern.payments.crossoversdk.CrossoverSdk
import modern.payments.crossoversdk.R
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.api.COEnvironment
import modern.payments.crossoversdk.api.COFeature
import modern.payments.crossoversdk.bizone.SecurityFingerprintInteractor
import modern.payments.crossoversdk.data.network.model.request.PayQRRequest
import modern.payments.crossoversdk.data.network.model.response.MerchantDto
import modern.payments.crossoversdk.data.network.model.response.PayQRResponse
import modern.payments.crossoversdk.data.network.headers.SetCookieHandler
import modern.payments.crossoversdk.data.storage.impl.SecureSharedPreferences
import modern.payments.crossoversdk.di.EasyDI
import modern.payments.crossoversdk.di.Factory
import modern.payments.crossoversdk.domain.auth.AuthHandler
import modern.payments.crossoversdk.domain.repository.PaymentRepository
import modern.payments.crossoversdk.domain.model.request.CreateOrderRequest
import modern.payments.crossoversdk.domain.model.cart.CartProduct
import modern.payments.crossoversdk.domain.repository.CatalogRepository
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.usecase.RegisterOrderUseCase
import modern.payments.crossoversdk.presentation.fragment.COCatalogFragment
import modern.payments.crossoversdk.presentation.fragment.ProductDetailsDialogFragment
import org.robolectric.shadows.ShadowDialog
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.domain.usecase.PayQRUseCase
import modern.payments.crossoversdk.api.COSdkTypeface
import modern.payments.crossoversdk.api.CoSdkSetupConfig
import modern.payments.crossoversdk.presentation.fragment.CardSelectionFragment
import modern.payments.crossoversdk.presentation.fragment.COOrderDetailsDialogFragment
import modern.payments.crossoversdk.presentation.fragment.COOrderListFragment
import modern.payments.crossoversdk.presentation.fragment.COPaymentFragment
import modern.payments.crossoversdk.presentation.fragment.SdkFlowFragment
import modern.payments.crossoversdk.presentation.pager.products.ProductsAdapter
import modern.payments.crossoversdk.presentation.state.SdkFlowState
import modern.payments.crossoversdk.presentation.viewmodel.SdkFlowViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedLooper
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.android.controller.ActivityController
import ru.selranex.dgismobile.GrymMobileActivity
import v4android.NativeCore
import java.time.Duration

/**
 * The core's bridge to the order-and-pay SDK on the running launcher: the core builds the client
 * with its pointer, initializes the SDK, asks for the orders or a payment; the SDK's activity runs
 * the flow on the SDK's offline data (its MOCK environment), the bank app's sign-in is played by
 * the test, and the result goes back to the core through the client's native callbacks.
 */
@RunWith(RobolectricTestRunner::class)
class CrossoverBridgeTest {

    private lateinit var launcher: GrymMobileActivity

    @Before
    fun setUp() {
        SoftwareAndroidKeyStore.install()
        launcher = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A bank app is installed: it answers the link the SDK's sign-in manager opens.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            bankIntent(),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "bank.app"; name = "bank.app.Login" } }
        )
    }

    @Test
    fun coreInitializesTheSdkAndShowsTheOrders() {
        val client = CrossoverClient(7L)
        client.initializeSdk()
        idle()
        assertTrue(NativeCore.calls().contains("CrossoverClient.initializationFinished(7)"))
        initializeOffline()

        client.showOrders()
        val sdk = startSdkActivity()
        signInWithTheBankApp(sdk)

        val list = awaitView<RecyclerView>(sdk.get(), R.id.co_fmyol_list) { (it.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        val orders = sdk.get().supportFragmentManager.fragments.single().childFragmentManager.fragments
            .single { it is COOrderListFragment }

        // The order's details: its code and the two products it holds.
        list.getChildAt(0).performClick()
        var details: android.view.View? = null
        await {
            details = orders.childFragmentManager.findFragmentByTag(COOrderDetailsDialogFragment.TAG)?.view
            (details?.findViewById<RecyclerView>(R.id.co_od_products_recycler)?.adapter?.itemCount ?: 0) == 2
        }
        assertEquals("42", details!!.findViewById<android.widget.TextView>(R.id.co_od_code_value)!!.text.toString().replace(" ", ""))

        // The user closes the list: the core hears that the orders were cancelled.
        sdk.get().findViewById<android.view.View>(R.id.co_fsf_back_button)!!.performClick()
        await { NativeCore.calls().any { it.startsWith("CrossoverClient.orderFinished(7, 2, ") } }
    }

    @Test
    fun withoutTheBankAppThePhoneSignsInOnTheWebOverPinnedCertificates() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).removeResolveInfosForIntent(bankIntent(), "bank.app")
        initializeOffline()
        CrossoverClient(13L).showOrders()
        val sdk = startSdkActivity()

        // No bank app: the web sign-in asks for the phone number and opens the bank's page for it.
        (awaitSignedIn(sdk, R.id.co_phone_number_edit_text) as TextView).text = "+7 900 123-45-67"
        sdk.get().findViewById<View>(R.id.co_nmt_btn_continue)!!.performClick()
        val web = awaitView<WebView>(sdk.get(), R.id.co_nmt_web_view) { shadowOf(it).lastLoadedUrl != null }
        val page = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("/CSAFront/oidc/authorize.do", page.path)
        assertEquals("79001234567", page.getQueryParameter("login_hint"))

        // Only a certificate the SDK pins lets an untrusted page load.
        val client = shadowOf(web).webViewClient
        val pinned = app.resources.openRawResource(R.raw.co_r11)
            .use { CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate }
        val other = selfSignedCertificate()
        val answers = mutableListOf<String>()
        for (certificate in listOf(pinned, other)) {
            client.onReceivedSslError(web, object : SslErrorHandler() {
                override fun proceed() { answers += "proceed" }
                override fun cancel() { answers += "cancel" }
            }, SslError(SslError.SSL_UNTRUSTED, SslCertificate(certificate), page.toString()))
        }
        assertEquals(listOf("proceed", "cancel"), answers)
        // The pinned certificate on a page of another host is refused too.
        client.onReceivedSslError(web, object : SslErrorHandler() {
            override fun proceed() { answers += "proceed" }
            override fun cancel() { answers += "cancel" }
        }, SslError(SslError.SSL_UNTRUSTED, SslCertificate(pinned), page.toString()).apply { addError(SslError.SSL_IDMISMATCH) })
        assertEquals(listOf("proceed", "cancel", "cancel"), answers)

        // The page returns to the SDK's link with a code: signed in, the orders show.
        assertTrue(client.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("crossoversdk://payment?state=${page.getQueryParameter("state")}&code=c1")
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        awaitView<RecyclerView>(sdk.get(), R.id.co_fmyol_list) { (it.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun withPinningSwitchedOffTheWebSignInStillRefusesAnUntrustedCertificate() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).removeResolveInfosForIntent(bankIntent(), "bank.app")
        initializeOffline(listOf(COFeature("SSL_PINNING_DISABLE")))
        CrossoverClient(13L).showOrders()
        val sdk = startSdkActivity()
        (awaitSignedIn(sdk, R.id.co_phone_number_edit_text) as TextView).text = "+7 900 123-45-67"
        sdk.get().findViewById<View>(R.id.co_nmt_btn_continue)!!.performClick()
        val web = awaitView<WebView>(sdk.get(), R.id.co_nmt_web_view) { shadowOf(it).lastLoadedUrl != null }

        // The host switched pinning off: a self-signed certificate still stops the page.
        val other = selfSignedCertificate()
        var answer = ""
        shadowOf(web).webViewClient.onReceivedSslError(web, object : SslErrorHandler() {
            override fun proceed() { answer = "proceed" }
            override fun cancel() { answer = "cancel" }
        }, SslError(SslError.SSL_UNTRUSTED, SslCertificate(other), shadowOf(web).lastLoadedUrl))
        assertEquals("cancel", answer)
    }

    @Test
    fun backWhileThePaymentSignInWaitsCancelsIt() {
        val client = CrossoverClient(21L)
        initializeOffline(listOf(COFeature("MANUAL_ENTER_SUM_ENABLE")))
        client.pay("m1", "", "core-session")
        val sdk = startSdkActivity()
        signInWithTheBankApp(sdk)

        // A free amount asks for the bank's sign-in to pay; the user goes back before it starts.
        awaitView<View>(sdk.get(), R.id.co_fab) { it.isShown }.performClick()
        awaitView<View>(sdk.get(), R.id.co_fa_preset_2) { it.isShown }.performClick()
        sdk.get().findViewById<View>(R.id.co_fa_btn_continue)!!.performClick()
        val flow = ViewModelProvider(sdk.get().supportFragmentManager.fragments.single())[SdkFlowViewModel::class.java]
        await { flow.viewState.replayCache.last().peek() is SdkFlowState.LoadingState.Auth }
        sdk.get().findViewById<View>(R.id.co_fsf_back_button)!!.performClick()

        // The amount screen is left, and the bank app is not opened.
        awaitView<View>(sdk.get(), R.id.co_fab) { it.isShown }
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper()).poll(50)
        }
        assertEquals(null, shadowOf(sdk.get()).nextStartedActivity)
    }

    @Test
    fun theShownScreenStaysWhenTheSdkScreenIsRecreated() {
        initializeOffline()
        CrossoverClient(15L).showOrders()
        val sdk = startSdkActivity()
        signInWithTheBankApp(sdk)
        awaitView<RecyclerView>(sdk.get(), R.id.co_fmyol_list) { (it.adapter?.itemCount ?: 0) > 0 }

        // A configuration change recreates the SDK's screen: the orders are still the screen shown.
        sdk.recreate()
        idle()
        val flow = sdk.get().supportFragmentManager.fragments.single().childFragmentManager
        assertEquals(COOrderListFragment::class.java, flow.findFragmentById(R.id.co_fsf_content)?.javaClass)
    }

    @Test
    fun withABrokenKeystoreTheSdkStillInitializes() {
        // The device's keystore is broken: the SDK's encrypted store can never open.
        Security.removeProvider("AndroidKeyStore")
        try {
            CrossoverClient(17L).initializeSdk()
            idle()
            assertTrue(NativeCore.calls().toString(), NativeCore.calls().contains("CrossoverClient.initializationFinished(17)"))
        } finally {
            SoftwareAndroidKeyStore.install()
        }
    }

    @Test
    fun payAndOrdersAskedAfterTheLauncherHasGoneTellTheCoreTheyFailed() {
        // The core asks while no launcher is running: it hears an error instead of waiting.
        Robolectric.buildActivity(GrymMobileActivity::class.java).setup().pause().stop().destroy()
        val client = CrossoverClient(19L)
        client.pay("branch-1", "", "session-1")
        client.showOrders()
        assertTrue(NativeCore.calls().toString(), NativeCore.calls().contains("CrossoverClient.paymentFinished(19, 1, )"))
        assertTrue(NativeCore.calls().toString(), NativeCore.calls().contains("CrossoverClient.orderFinished(19, 1, )"))
    }

    @Test
    fun corePaysForACartAndHearsTheUnpaidResult() {
        val client = CrossoverClient(9L)
        initializeOffline()
        val ordered = recordOrders()

        client.pay("m1", "", "core-session")
        val sdk = startSdkActivity()
        signInWithTheBankApp(sdk)

        // The catalogue of the merchant's first category; the first product goes to the cart.
        val products = awaitView<RecyclerView>(sdk.get(), R.id.co_fc_recycler) { (it.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Cappuccino", "Croissant"), (0 until 2).map {
            products.getChildAt(it).findViewById<android.widget.TextView>(R.id.co_fc_product_name)!!.text.toString()
        })
        assertEquals("250\u00A0₽", products.getChildAt(0).findViewById<android.widget.TextView>(R.id.co_fc_product_price)!!.text.toString())
        // "+" three times, then "−" twice within one frame: the list lays out once, with both
        // changes, and the row shows the cart's count.
        val row = products.getChildAt(0)
        val count = row.findViewById<TextView>(R.id.co_button_text)!!
        for (shown in listOf("1", "2", "3")) {
            row.findViewById<android.view.View>(R.id.co_add_product_button)!!.performClick()
            await { count.text.toString() == shown }
        }
        val listAdapter = products.adapter as ProductsAdapter
        products.suppressLayout(true)
        for (left in listOf(2, 1)) {
            row.findViewById<android.view.View>(R.id.co_remove_product_button)!!.performClick()
            await { listAdapter.snapshot()[0]!!.quantity == left }
        }
        products.suppressLayout(false)
        idle()
        assertEquals("1", count.text.toString())

        // The second product's details sheet: its description comes, and it adds the product too.
        (products.getChildAt(1).findViewById<android.view.View>(R.id.co_fc_product_name)!!.parent as android.view.View).performClick()
        val catalogue = sdk.get().supportFragmentManager.fragments.single().childFragmentManager.fragments
            .single { it is COCatalogFragment }
        var sheet: android.view.View? = null
        await {
            sheet = catalogue.childFragmentManager.findFragmentByTag(ProductDetailsDialogFragment.TAG)?.view
            sheet?.findViewById<android.widget.TextView>(R.id.co_pd_product_description)?.text?.toString() == "Butter croissant"
        }
        sheet!!.findViewById<android.view.View>(R.id.co_add_product_button)!!.performClick()
        await { sheet!!.findViewById<android.view.View>(R.id.product_count_group)!!.visibility == android.view.View.VISIBLE }
        // The cart button sums the two products.
        val cart = awaitView<android.widget.Button>(sdk.get(), R.id.co_btn_cart) { it.isShown }
        assertEquals("Cart · 430\u00A0₽", cart.text.toString())
        cart.performClick()

        // "+" twice on the cart's first row within one frame: the row shows the cart's count and
        // its price.
        val cartList = awaitView<RecyclerView>(sdk.get(), R.id.co_fcart_list) { it.childCount == 2 }
        val cartRow = cartList.getChildAt(0)
        cartList.suppressLayout(true)
        for (held in listOf(2, 3)) {
            cartRow.findViewById<View>(R.id.co_add_product_button)!!.performClick()
            await { ((cartList.adapter as ListAdapter<*, *>).currentList[0] as CartProduct).quantity == held }
        }
        cartList.suppressLayout(false)
        idle()
        assertEquals("3", cartRow.findViewById<TextView>(R.id.co_button_text)!!.text.toString())
        assertEquals("750\u00A0₽", cartRow.findViewById<TextView>(R.id.co_rv_cart_item_price)!!.text.toString())

        // A comment for the order, written in the cart's comment sheet, goes with the new order.
        val commentButton = awaitView<android.view.ViewGroup>(sdk.get(), R.id.co_fcart_comment) { it.isShown }
            .getChildAt(0) as android.widget.TextView
        commentButton.performClick()
        val comment = ShadowDialog.getLatestDialog()
        comment.findViewById<android.widget.EditText>(R.id.co_comment)!!.setText("No sugar ")
        comment.findViewById<android.view.View>(R.id.co_comment_save_btn)!!.performClick()
        await { commentButton.text.toString() == "No sugar" }

        // The cart creates the order; paying needs the bank's sign-in again, then the cards load.
        awaitView<android.view.View>(sdk.get(), R.id.co_fcart_btn_pay) { it.isShown }.performClick()
        signInWithTheBankApp(sdk)
        awaitView<android.view.View>(sdk.get(), R.id.co_fp_btn_pay) { it.isShown && it.isEnabled }
        assertEquals(listOf("p1" to 3, "p2" to 1), ordered.single().cartItems!!.map { it.product.id to it.quantity })
        assertEquals("No sugar", ordered.single().comment)

        // The user chose biometrics, which the device can do, and the bank's sign-in is not of this
        // session (as after a restart): changing the card asks for the biometrics first.
        val auth = EasyDI.entitiesMap.getValue(AuthHandler::class).create() as AuthHandler
        auth.saveUserLocalAuthChoice(true)
        auth.clearAuthSavedData(AuthHandler.AuthDataMode.AUTH_BY_BANK)
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(true)
        sdk.get().findViewById<android.view.View>(R.id.co_fp_card_selection_btn)!!.performClick()
        await { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()

        // The card sheet: two cards that cover the order, then a header over the empty one; the
        // second card is chosen.
        var cards: RecyclerView? = null
        await {
            cards = sdk.get().supportFragmentManager.fragments.single().childFragmentManager.fragments
                .firstOrNull { it is COPaymentFragment }?.childFragmentManager
                ?.findFragmentByTag(CardSelectionFragment.TAG)?.view?.findViewById(R.id.co_fcs_cards_list)
            (cards?.adapter?.itemCount ?: 0) == 4
        }
        // The dialog is not laid out here, so the second row is bound through the list's adapter.
        val adapter = cards!!.adapter!!
        adapter.createViewHolder(cards!!, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }
            .itemView.performClick()
        val storage = EasyDI.entitiesMap.getValue(COSdkStorage::class).create() as COSdkStorage
        await { storage.cardsModel.paymentToolInfo.toolList!!.single { it.priorityCard == true }.paymentId == 2 }
        sdk.get().findViewById<android.view.View>(R.id.co_fp_btn_pay)!!.performClick()

        // The offline gateway never pays: the error screen, and its close button ends the SDK.
        awaitView<android.view.View>(sdk.get(), R.id.co_slfp_button_close) { it.isShown }.performClick()
        await { NativeCore.calls().any { it.startsWith("CrossoverClient.paymentFinished(9, 1, ") } }
    }

    @Test
    fun corePaysAFreeAmountThatTheGatewayPays() {
        val client = CrossoverClient(11L)
        initializeOffline(listOf(COFeature("MANUAL_ENTER_SUM_ENABLE")))
        val ordered = recordOrders()
        // Paid is set from the test: the gateway's pay answer is replaced, the rest stays offline.
        val paying = EasyDI.entitiesMap.getValue(PaymentRepository::class).create() as PaymentRepository
        val paid = object : PaymentRepository by paying {
            override suspend fun payQrWeb(request: PayQRRequest): Result<PayQRResponse> =
                Result.Success(PayQRResponse(MerchantDto("m1", "Moscow", "5814", "COFFEE POINT")))
        }
        EasyDI.entitiesMap[PayQRUseCase::class] = object : Factory<Any> {
            override fun create(): Any = PayQRUseCase(
                paid,
                EasyDI.entitiesMap.getValue(COSdkStorage::class).create() as COSdkStorage,
                EasyDI.entitiesMap.getValue(SecurityFingerprintInteractor::class).create() as SecurityFingerprintInteractor,
            )
        }

        client.pay("m1", "client-1", "core-session")
        val sdk = startSdkActivity()
        signInWithTheBankApp(sdk)

        // From the catalogue to the free amount, typed on the SDK's keypad: 1 234,5 ₽ is the
        // order's sum, shown again on the payment screen.
        awaitView<android.view.View>(sdk.get(), R.id.co_fab) { it.isShown }.performClick()
        awaitView<android.view.View>(sdk.get(), R.id.co_fa_keyboard) { it.isShown }
        for (key in listOf(R.id.co_kb_1, R.id.co_kb_2, R.id.co_kb_3, R.id.co_kb_4, R.id.co_kb_comma, R.id.co_kb_5)) {
            sdk.get().findViewById<android.view.View>(key)!!.performClick()
        }
        assertEquals("1 234,5", sdk.get().findViewById<android.widget.TextView>(R.id.co_fa_amount_input)!!.text.toString())
        sdk.get().findViewById<android.view.View>(R.id.co_fa_btn_continue)!!.performClick()
        signInWithTheBankApp(sdk)
        val pay = awaitView<android.view.View>(sdk.get(), R.id.co_fp_btn_pay) { it.isShown && it.isEnabled }
        assertEquals(123450L, ordered.single().totalAmount)
        assertEquals("1 234,5", sdk.get().findViewById<android.widget.TextView>(R.id.co_fp_amount)!!.text.toString())
        pay.performClick()

        val code = awaitView<android.widget.TextView>(sdk.get(), R.id.co_slfp_code_value) { it.isShown }
        assertEquals("4242", code.text.toString().replace(" ", ""))
        // The core detaches before the user closes: the result still comes, with a null pointer.
        client.cppDestroyed()
        sdk.get().findViewById<android.view.View>(R.id.co_slfp_button_close)!!.performClick()
        await { NativeCore.calls().any { it.startsWith("CrossoverClient.paymentFinished(0, 0, ") } }
    }

    @Test
    fun hostClosesTheSdkThatWaitedForTheLocationAnswer() {
        shadowOf(RuntimeEnvironment.getApplication())
            .denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val client = CrossoverClient(5L)
        initializeOffline()
        client.pay("m1", "", "core-session")
        val sdk = startSdkActivity()

        // The flow waits for the answer to the location request; a refusal still lets it start.
        val request = shadowOf(sdk.get()).lastRequestedPermission
        assertEquals(null, sdk.get().supportFragmentManager.findFragmentById(R.id.co_container))
        sdk.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        await { sdk.get().supportFragmentManager.findFragmentById(R.id.co_container) is SdkFlowFragment }

        // The host closes the running SDK: its screen ends and the core hears the cancel.
        CrossoverSdk.getInstance().close()
        await { sdk.get().isFinishing && NativeCore.calls().any { it.startsWith("CrossoverClient.paymentFinished(5, 2, ") } }
    }

    @Test
    fun aSavedSignInIsRefreshedAndOffersBiometricsUntilLogoutWipesIt() {
        val client = CrossoverClient(3L)
        initializeOffline(listOf(COFeature("MANUAL_ENTER_SUM_ENABLE")))
        // An earlier sign-in's answer from the gateway left its refresh cookies.
        val cookies = EasyDI.entitiesMap.getValue(SetCookieHandler::class).create() as SetCookieHandler
        cookies.saveSetCookieData(okhttp3.Response.Builder()
            .request(okhttp3.Request.Builder().url("https://localhost/sdk-gateway/v1/authWeb").build())
            .protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK")
            .addHeader("Set-Cookie", "X-Sdk-Refresh-Data=r1; Path=/")
            .addHeader("Set-Cookie", "X-Sdk-Id-Key=k1; Path=/")
            .build())

        // The SDK signs in by refresh, for the catalogue and again for a free amount's payment,
        // without opening the bank app.
        client.pay("m1", "", "core-session")
        val sdk = startSdkActivity()
        awaitSignedIn(sdk, R.id.co_fab).performClick()
        awaitView<View>(sdk.get(), R.id.co_fa_preset_2) { it.isShown }.performClick()
        sdk.get().findViewById<View>(R.id.co_fa_btn_continue)!!.performClick()
        awaitSignedIn(sdk, R.id.co_fp_btn_pay)
        assertEquals(null, shadowOf(sdk.get()).nextStartedActivity)

        // Not signed in by the bank, the user is offered biometrics before changing the card and
        // declines: the bank app confirms instead, then the card sheet opens.
        sdk.get().findViewById<View>(R.id.co_fp_card_selection_btn)!!.performClick()
        var suggestion: android.app.Dialog? = null
        await {
            suggestion = (sdk.get().supportFragmentManager.fragments.single().childFragmentManager.findFragmentByTag("COPaymentFragment")
                ?.childFragmentManager?.findFragmentByTag("TwoButtonsDialogFragment") as? androidx.fragment.app.DialogFragment)?.dialog
            suggestion != null
        }
        suggestion!!.findViewById<View>(R.id.co_dialog_negative_btn)!!.performClick()
        signInWithTheBankApp(sdk)
        await {
            sdk.get().supportFragmentManager.fragments.single().childFragmentManager.findFragmentByTag("COPaymentFragment")
                ?.childFragmentManager?.findFragmentByTag(CardSelectionFragment.TAG)?.view != null
        }
        assertEquals(false, (EasyDI.entitiesMap.getValue(AuthHandler::class).create() as AuthHandler).isUserEnableLocalAuth)

        // Logging out wipes the saved sign-in.
        CrossoverSdk.getInstance().logout()
        val preferences = EasyDI.entitiesMap.getValue(SecureSharedPreferences::class).create() as SecureSharedPreferences
        assertFalse(preferences.isDataExist("X-Sdk-Refresh-Data"))
        assertEquals("", cookies.getSetCookieData(useRefresh = true))
    }

    /** The orders the SDK creates, recorded on their way to the offline backend. */
    private fun recordOrders(): List<CreateOrderRequest> {
        val ordered = mutableListOf<CreateOrderRequest>()
        val catalogRepository = EasyDI.entitiesMap.getValue(CatalogRepository::class).create() as CatalogRepository
        EasyDI.entitiesMap[RegisterOrderUseCase::class] = object : Factory<Any> {
            override fun create(): Any = RegisterOrderUseCase(
                object : CatalogRepository by catalogRepository {
                    override suspend fun createOrder(request: CreateOrderRequest) =
                        catalogRepository.createOrder(request.also { ordered += it })
                },
                EasyDI.entitiesMap.getValue(COSettingRepository::class).create() as COSettingRepository,
                EasyDI.entitiesMap.getValue(COSdkStorage::class).create() as COSdkStorage,
            )
        }
        return ordered
    }

    private fun initializeOffline(features: List<COFeature> = emptyList()) {
        CrossoverSdk.getInstance().initialize(
            CoSdkSetupConfig(launcher, COEnvironment.MOCK, false, features,
                COSdkTypeface(Typeface.DEFAULT, Typeface.DEFAULT_BOLD)) {}
        )
    }

    private fun startSdkActivity(): ActivityController<CrossoverActivity> {
        idle()
        val intent = shadowOf(launcher).nextStartedActivity
        assertEquals(CrossoverActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(CrossoverActivity::class.java, intent).setup()
    }

    /** The SDK opens the bank app; the bank app returns to the SDK's link with the same state. */
    private fun signInWithTheBankApp(sdk: ActivityController<CrossoverActivity>) {
        var bankIntent: Intent? = null
        await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            bankIntent = shadowOf(sdk.get()).nextStartedActivity
            bankIntent != null
        }
        val state = bankIntent!!.data!!.getQueryParameter("state")
        sdk.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("crossoversdk://payment?code=c1&state=$state")))
    }

    /** A sign-in starts half a second after its screen asks for it, on the main looper's clock. */
    private fun awaitSignedIn(sdk: ActivityController<CrossoverActivity>, id: Int): View {
        var view: View? = null
        await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            view = sdk.get().findViewById(id)
            view?.let { it.isShown && it.isEnabled } == true
        }
        return view!!
    }

    /** A self-signed certificate that no one trusts or pins. */
    private fun selfSignedCertificate(): X509Certificate {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        return CertificateFactory.getInstance("X.509").generateCertificate(
            X509v3CertificateBuilder(X500Name("CN=other"), BigInteger.ONE, Date(0), Date(4_102_444_800_000), X500Name("CN=other"),
                SubjectPublicKeyInfo.getInstance(keys.public.encoded))
                .build(JcaContentSignerBuilder("SHA256withRSA").build(keys.private)).encoded.inputStream()
        ) as X509Certificate
    }

    private fun bankIntent(): Intent {
        val bankLink = SidLoginManager::class.java.getDeclaredField("DEFAULT_BANK_APP_AUTH_URI")
            .apply { isAccessible = true }.get(null) as String
        return Intent(Intent.ACTION_VIEW, Uri.parse(bankLink))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The SDK's data and results travel on its IO dispatcher; the main looper is run until [done],
     * waiting in between for those threads to post to it rather than spinning. The deadline only
     * stops a test that hangs.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.nanoTime() + Duration.ofSeconds(120).toNanos()
        while (true) {
            idle()
            if (done()) return
            check(System.nanoTime() < deadline) { "timed out; native calls: ${NativeCore.calls()}" }
            Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper()).poll(50)
        }
    }

    private fun <V : android.view.View> awaitView(activity: Activity, id: Int, ready: (V) -> Boolean): V {
        var view: V? = null
        await { view = activity.findViewById(id); view?.let(ready) == true }
        return view!!
    }
}
