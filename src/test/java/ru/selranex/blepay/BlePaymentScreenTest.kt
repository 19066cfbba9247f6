package ru.selranex.blepay

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import blegateway.BleGatewayServer
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import modern.payments.ble.data.CoroutineDispatchers
import modern.payments.ble.di.Provider
import modern.payments.ble.di.ServiceLocator
import modern.payments.clientBle.ClientBleActivity
import modern.payments.clientBle.ClientBleBoardingActivity
import modern.payments.clientBle.R
import modern.payments.clientBle.api.ClientBleSdk
import modern.payments.clientBle.config.DataMode
import modern.payments.clientBle.config.StagingConfig
import modern.payments.clientBle.data.manager.BleManagerImpl
import modern.payments.clientBle.data.storage.datastore.SecurePreferences
import modern.payments.clientBle.data.storage.datastore.TinkStreamingAead
import modern.payments.clientBle.data.storage.impl.DefaultSharedPreferences
import modern.payments.clientBle.di.EasyDI
import modern.payments.clientBle.domain.manager.CardDataManager
import modern.payments.clientBle.domain.model.response.ListTokensModel
import modern.payments.clientBle.domain.model.response.PaymentToken
import modern.payments.clientBle.presentation.fragment.state.OfflinePaymentModeState
import modern.payments.clientBle.presentation.viewModel.ClientBleOfflinePaymentViewModel
import modern.payments.clientBle.sidAuthorization.SidLoginManager
import org.json.JSONObject
import org.junit.After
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
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.selranex.crossover.SoftwareAndroidKeyStore
import ru.selranex.dgismobile.GrymMobileActivity
import v4android.NativeCore

/**
 * The payment screens as the core reaches them: the bridge's background scan finds the terminal
 * and the SDK's screen opens. Online it checks the device, reads the remote config and signs in
 * at the gateway (a local stand-in) with the stored refresh token, shows the user's card and the
 * terminal's amount, and pays; offline it works from the card tokens stored before. The test
 * plays the terminal and the user.
 */
@RunWith(RobolectricTestRunner::class)
class BlePaymentScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private val gateway = BleGatewayServer()
    private lateinit var launcher: GrymMobileActivity

    @Before
    fun setUp() {
        // A stop the previous test left running may have made a terminal SDK; start without it.
        BleManagerImpl.getBleManager(app).clearBleInstance()
        ServiceLocator.providers.clear()
        ServiceLocator.providers[CoroutineDispatchers::class] =
            Provider { CoroutineDispatchers(io = Dispatchers.Unconfined, main = Dispatchers.Unconfined) }
        StagingConfig.dataMode = DataMode.MOCK_SERVER
        StagingConfig.mockServerUrl = gateway.url
        // The SDK was used in this mode before, so the start doesn't clear its data for a new mode.
        DefaultSharedPreferences(app).putData("DATA_MODE", DataMode.MOCK_SERVER.ordinal)
        // The device's keystore and the SDK's encrypted store, set up as an earlier start left them.
        SoftwareAndroidKeyStore.install()
        runBlocking { TinkStreamingAead.initialize(app, this).join() }
        shadowOf(adapter).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        launcher = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // An edit a screen left queued in the encrypted store finishes before the looper is reset.
        inStore { EasyDI.rootLocator.resolve(SecurePreferences::class, null).remove(stringPreferencesKey("none")) }
        ClientBleSdk.getInstance().setUiActivityFlag(false)
        BlePaymentBridge(0L).stopBackgroundScanning()
        shadowOf(Looper.getMainLooper()).idle()
        BleManagerImpl.getBleManager(app).clearBleInstance()
        ServiceLocator.providers.clear()
        StagingConfig.dataMode = DataMode.PROD_SERVER
        StagingConfig.mockServerUrl = ""
        gateway.close()
    }

    @Test
    fun cardAndAmountShownAndTheUnpaidResultGoesBackToTheCore() {
        goOnline()
        gateway.featureToggles["detectionBoarding"] = false
        gateway.cards += BleGatewayServer.Card("Mir Classic", balance = 100_000)
        val (refreshToken, keyId) = gateway.issueRefreshToken()
        val gatt = connectTerminal(sum = "15000")
        val intent = awaitPaymentScreenIntent()
        storeSignIn(refreshToken, keyId)

        val screen = Robolectric.buildActivity(ClientBleActivity::class.java, intent).setup().get()
        val sum = screen.findViewById<TextView>(R.id.client_ble_cbfpm_tv_sum)!!
        awaitOnMain("order amount") { sum.text.takeIf { it.isNotEmpty() } }
        // The boarding prompt's own config request, cancelled once the terminal connects, may have
        // reached the gateway first.
        assertEquals(
            listOf("/sdk-gateway/v1/bleConfigAndroid", "/sessionId", "/auth", "/listTokens"),
            gateway.requests().filterNot { it.startsWith("/media/") }.distinct()
        )
        assertEquals("Mir Classic •• 1000", screen.findViewById<TextView>(R.id.client_ble_cbilsc_tv_title)!!.text.toString())
        assertTrue(sum.text.contains("150"))

        // The terminal refuses the card token: nothing is paid.
        val terminal = shadowOf(gatt).gattCallback
        shadowOf(gatt).setGattCallback(object : BluetoothGattCallback() {
            @Deprecated("Used before Android 13")
            override fun onCharacteristicWrite(gatt: BluetoothGatt, written: BluetoothGattCharacteristic, status: Int) {
                terminal.onCharacteristicWrite(gatt, written, BluetoothGatt.GATT_FAILURE)
            }
        })
        screen.findViewById<View>(R.id.client_ble_cbfpm_btn_pay)!!.performClick()
        awaitOnMain("error screen") {
            screen.findViewById<View>(R.id.client_ble_cbfpm_include_error)!!.takeIf { it.visibility == View.VISIBLE }
        }
        screen.findViewById<View>(R.id.client_ble_cbilpf_confirm_button)!!.performClick()
        awaitOnMain("screen closed") { screen.takeIf { it.isFinishing } }
        // ERROR (1) with the session's id goes back to the core.
        assertTrue(NativeCore.calls().any { it.startsWith("BlePaymentBridge.nativeBlePaymentResult(42, 1, ") })
    }

    @Test
    fun anExpiredSignInIsRenewedInTheBankAppAndTheCardSheetChangesTheCard() {
        goOnline()
        gateway.featureToggles["detectionBoarding"] = false
        gateway.cards += BleGatewayServer.Card("Mir Classic", balance = 100_000)
        gateway.cards += BleGatewayServer.Card("Mir Gold", balance = 300_000)
        // A bank app is installed: it answers the link the SDK's sign-in manager opens.
        val bankLink = SidLoginManager::class.java.getDeclaredField("DEFAULT_BANK_APP_AUTH_URI")
            .apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(bankLink)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "bank.app"; name = "bank.app.Login" } },
        )
        connectTerminal(sum = "15000")
        val intent = awaitPaymentScreenIntent()
        // The stored sign-in is one the gateway no longer accepts.
        storeSignIn("expired", "key")
        val controller = Robolectric.buildActivity(ClientBleActivity::class.java, intent).setup()
        val screen = controller.get()

        // The refresh fails, so the SDK opens the bank app (app to app), which returns with a code
        // for the state.
        val toBank = awaitOnMain("bank app link") { shadowOf(screen).nextStartedActivity }
        assertEquals("app2app", toBank.data!!.getQueryParameter("auth_type"))
        val state = toBank.data!!.getQueryParameter("state")
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("bluepaysdk://payment?code=bank-code&state=$state")))
        val title = screen.findViewById<TextView>(R.id.client_ble_cbilsc_tv_title)!!
        awaitOnMain("card") { title.text.toString().takeIf { it == "Mir Classic •• 1000" } }
        assertTrue(gateway.requests().contains("/auth"))

        // Signed in by the bank: the card sheet opens without another sign-in; the second card is chosen.
        screen.findViewById<View>(R.id.client_ble_cbfpm_card_selection_button)!!.performClick()
        val payment = screen.supportFragmentManager.findFragmentById(R.id.client_ble_cbam_container)!!
        val sheet = awaitOnMain("card sheet") {
            payment.childFragmentManager.findFragmentByTag("ClientBleBottomSheetDialogFragment") as? DialogFragment
        }
        val list = awaitOnMain("card list") {
            sheet.dialog?.findViewById<RecyclerView>(R.id.client_ble_cbfpcs_rv_card_list)?.takeIf { (it.adapter?.itemCount ?: 0) == 2 }
        }
        // The sheet is not laid out here, so the second row is bound through the list's adapter.
        val adapter = list.adapter!!
        adapter.createViewHolder(list, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }.itemView.performClick()
        awaitOnMain("chosen card") { title.text.toString().takeIf { it.startsWith("Mir Gold") } }
        // Choosing the card closes the sheet over the payment screen.
        awaitOnMain("sheet closed") { sheet.takeIf { !it.isAdded } }
    }

    @Test
    fun offlineWithTheStoredTokensUsedUpAsksForTheInternet() {
        gateway.featureToggles["detectionBoarding"] = false
        connectTerminal(sum = "15000")
        val intent = awaitPaymentScreenIntent()
        // Earlier online payments left the sign-in and the card, but none of its tokens unused.
        storeSignIn("refresh", "key")
        storeCard(emptyList())

        // No network: the offline screen can't pay and asks for the internet.
        val screen = Robolectric.buildActivity(ClientBleActivity::class.java, intent).setup().get()
        val offline = screen.supportFragmentManager.findFragmentByTag("ClientBleOfflinePaymentFragment")!!
        val error = awaitOnMain("internet dialog") { dialogView(offline, "ClientBleErrorDialogFragment") }
        assertEquals(
            app.getString(R.string.client_ble_exception_connect_to_internet_title),
            error.findViewById<TextView>(R.id.client_ble_dialog_tv_title)!!.text.toString(),
        )
        error.findViewById<View>(R.id.client_ble_dialog_btn)!!.performClick()
        awaitOnMain("screen closed") { screen.takeIf { it.isFinishing } }
        assertTrue(NativeCore.calls().any { it.startsWith("BlePaymentBridge.nativeBlePaymentResult(42, 1, ") })
    }

    @Test
    fun theInternetDialogStaysWhenTheScreenIsRecreated() {
        gateway.featureToggles["detectionBoarding"] = false
        connectTerminal(sum = "15000")
        val intent = awaitPaymentScreenIntent()
        storeSignIn("refresh", "key")
        storeCard(emptyList())
        val controller = Robolectric.buildActivity(ClientBleActivity::class.java, intent).setup()
        awaitOnMain("internet dialog") {
            dialogView(controller.get().supportFragmentManager.findFragmentByTag("ClientBleOfflinePaymentFragment")!!, "ClientBleErrorDialogFragment")
        }

        // A rotation recreates the screen, and the dialog with it.
        controller.recreate()

        val offline = controller.get().supportFragmentManager.findFragmentByTag("ClientBleOfflinePaymentFragment")!!
        val error = awaitOnMain("internet dialog after recreation") { dialogView(offline, "ClientBleErrorDialogFragment") }
        assertEquals(
            app.getString(R.string.client_ble_exception_connect_to_internet_title),
            error.findViewById<TextView>(R.id.client_ble_dialog_tv_title)!!.text.toString(),
        )
    }

    @Test
    fun offlineWithAStoredTokenOffersBiometricsOnceTheCardIsShown() {
        gateway.featureToggles["detectionBoarding"] = false
        connectTerminal(sum = "15000")
        val intent = awaitPaymentScreenIntent()
        storeSignIn("refresh", "key")
        storeCard(listOf(PaymentToken(token = "offline-token-1")))

        // The terminal is already connected, so connecting follows the card in the same step. The
        // user leaves the screen before the card is read and comes back once connecting has
        // replaced it: the screen never sees the card, and biometrics for the offline token are
        // offered all the same. (setup() would run the main looper and let the card be read first.)
        val controller = Robolectric.buildActivity(ClientBleActivity::class.java, intent).create().start().resume().pause().stop()
        val offline = controller.get().supportFragmentManager.findFragmentByTag("ClientBleOfflinePaymentFragment")!!
        val model = ViewModelProvider(offline)[ClientBleOfflinePaymentViewModel::class.java]
        awaitOnMain("connecting") { model.screenState.value as? OfflinePaymentModeState.Content.ConnectingToTerminal }
        controller.restart().resume()
        val offer = awaitOnMain("biometrics offer") { dialogView(offline, "ClientBleTwoButtonsDialogFragment") }
        assertTrue(offer.findViewById<TextView>(R.id.client_ble_dialog_title)!!.text.startsWith("Pay with biometrics"))
    }

    @Test
    fun terminalNearbyOffersBoardingWhosePayButtonOpensThePayment() {
        BlePaymentBridge(42L).startBackgroundScanning(60_000L)
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        awaitOnMain("scan start") { scanner.scanCallbacks.firstOrNull() }
        val device = adapter.getRemoteDevice("00:11:22:33:44:55")
        @Suppress("DEPRECATION")
        scanner.scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, null, -40, 0L)) }

        // The terminal is near but not yet connected: the SDK offers its boarding prompt.
        val intent = awaitPaymentScreenIntent()
        assertEquals(ClientBleBoardingActivity::class.java.name, intent.component!!.className)
        val boarding = Robolectric.buildActivity(ClientBleBoardingActivity::class.java, intent).setup().get()
        val sheet = awaitOnMain("boarding sheet") {
            (boarding.supportFragmentManager.findFragmentByTag("BoardingBottomSheetDialogFragment") as? DialogFragment)
                ?.dialog?.window?.decorView
        }
        assertEquals("Pay at the pump", sheet.findViewById<TextView>(R.id.client_ble_brdng_dialog_tv_title)!!.text.toString())

        sheet.findViewById<View>(R.id.client_ble_brdng_dialog_btn)!!.performClick()
        val payment = awaitPaymentScreenIntent()
        assertEquals(ClientBleActivity::class.java.name, payment.component!!.className)
    }

    @Test
    fun emulatorIsRefusedBeforeTheGatewayIsAsked() {
        ShadowBuild.setFingerprint("generic/sdk_phone64/emu64:15/AP3A/1:userdebug/test-keys")
        goOnline()
        connectTerminal(sum = "15000")
        val screen = Robolectric.buildActivity(ClientBleActivity::class.java, awaitPaymentScreenIntent()).setup().get()

        awaitOnMain("error screen") {
            screen.findViewById<View>(R.id.client_ble_cbfpm_include_error)!!.takeIf { it.visibility == View.VISIBLE }
        }
        assertFalse(gateway.requests().contains("/sessionId"))
    }

    private fun goOnline() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) },
        )
    }

    /** A past sign-in left its refresh token in the SDK's encrypted store. */
    private fun storeSignIn(refreshToken: String, keyId: String) = inStore {
        val store = EasyDI.rootLocator.resolve(SecurePreferences::class, null)
        store.putData(SecurePreferences.Keys.REFRESH_TOKEN_PREF_KEY, refreshToken)
        store.putData(SecurePreferences.Keys.KEY_ID_PREF_KEY, keyId)
    }

    /** Earlier online payments left the card with these of its tokens unused. */
    private fun storeCard(tokens: List<PaymentToken>) = inStore {
        val card = ListTokensModel.PaymentTool(
            productName = "Mir Classic", paymentId = 1, priorityCard = true, paymentSourceType = "CARD",
            financialProductId = "product-1", cardNumber = "•• 1000", paymentSystemType = "MIR", cardLogoUrl = null,
            amountData = ListTokensModel.PaymentTool.AmountData(100_000, "643"), paymentTokens = tokens,
        )
        EasyDI.rootLocator.resolve(CardDataManager::class, null).saveCardTokens(card)
    }

    private fun dialogView(host: Fragment, tag: String): View? =
        (host.childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.window?.decorView

    /** Starts the core's background scan and answers as a terminal holding an order of [sum]. */
    private fun connectTerminal(sum: String): BluetoothGatt {
        BlePaymentBridge(42L).startBackgroundScanning(60_000L)
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        awaitOnMain("scan start") { scanner.scanCallbacks.firstOrNull() }
        val terminalKey = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }
            .generateKeyPair().public
        val order = JSONObject()
            .put("sum", sum)
            .put("parameters", JSONObject().put("type", "payment"))
            .put("publicKey", Base64.encodeToString(terminalKey.encoded, Base64.NO_WRAP))
        return answerAsTerminal(adapter, order)
    }

    /**
     * Runs [edit] on a worker thread and the main looper until it ends: the encrypted store runs
     * each edit's change in its caller's context, the main thread for the screens' own edits, so a
     * main thread blocked on the store could wait for itself.
     */
    private fun inStore(edit: suspend () -> Unit) {
        val done = CoroutineScope(Dispatchers.IO).async { edit() }
        runBlocking { awaitOnMain("store edited") { done.takeIf { it.isCompleted } }.await() }
    }

    private fun awaitPaymentScreenIntent(): Intent =
        awaitOnMain("payment screen") { shadowOf(launcher).nextStartedActivity }

    /**
     * Runs the main looper until [value] gives a result; the SDK's threads post their steps there,
     * and in between it waits for them to post rather than spinning. The deadline only stops a
     * test that hangs.
     */
    private fun <T : Any> awaitOnMain(what: String, value: () -> T?): T {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.nanoTime() < deadline) { "No $what within $WAIT_SECONDS s" }
            Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper()).poll(50)
        }
    }

    private companion object {
        const val WAIT_SECONDS = 120L
    }
}
