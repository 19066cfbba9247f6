package ru.selranex.blepay

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import modern.payments.ble.data.CoroutineDispatchers
import modern.payments.ble.di.Provider
import modern.payments.ble.di.ServiceLocator
import modern.payments.clientBle.ClientBleActivity
import modern.payments.clientBle.api.ClientBleSdk
import modern.payments.clientBle.data.manager.BleManagerImpl
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowLog
import ru.selranex.dgismobile.GrymMobileActivity
import v4android.NativeCore

/**
 * The BLE payment as the native core drives it: the core makes the bridge with its pointer and
 * starts the background scan; the test plays the terminal on Robolectric's Bluetooth and the user
 * on the SDK's screen.
 */
@RunWith(RobolectricTestRunner::class)
class BlePaymentBridgeTest {

    private val app = RuntimeEnvironment.getApplication()
    private val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private lateinit var launcher: GrymMobileActivity

    @Before
    fun setUp() {
        // A stop the previous test left running may have made a terminal SDK; start without it.
        BleManagerImpl.getBleManager(app).clearBleInstance()
        ServiceLocator.providers.clear()
        // The terminal SDK works on the thread that calls it, so its steps follow the test's.
        ServiceLocator.providers[CoroutineDispatchers::class] =
            Provider { CoroutineDispatchers(io = Dispatchers.Unconfined, main = Dispatchers.Unconfined) }
        shadowOf(adapter).setEnabled(true)
        launcher = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // The bridge's timers and the SDK's UI flag are process-wide; a stop clears them.
        ClientBleSdk.getInstance().setUiActivityFlag(false)
        BlePaymentBridge(0L).stopBackgroundScanning()
        shadowOf(Looper.getMainLooper()).idle()
        BleManagerImpl.getBleManager(app).clearBleInstance()
        ServiceLocator.providers.clear()
    }

    @Test
    fun scanStopsAfterItsDurationAndTellsTheCore() {
        val bridge = BlePaymentBridge(42L)
        bridge.startBackgroundScanning(60_000L)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(NativeCore.calls().contains("BlePaymentBridge.getActivity()"))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(NativeCore.calls().contains("BlePaymentBridge.nativePaymentStoppedCallback(42)"))

        // After the core is gone, a later stop reaches it with no pointer.
        bridge.cppDestroyed()
        bridge.stopBackgroundScanning()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(NativeCore.calls().contains("BlePaymentBridge.nativePaymentStoppedCallback(0)"))
    }

    @Test
    fun terminalNearbyOpensThePaymentScreen() {
        grantBluetooth()
        BlePaymentBridge(42L).startBackgroundScanning(60_000L)

        val scanner = shadowOf(adapter.bluetoothLeScanner)
        awaitOnMain("scan start") { scanner.scanCallbacks.isNotEmpty() }
        // The test answers as the terminal: service found, order data read.
        answerAsTerminal(adapter, JSONObject().put("sum", "15000"))

        // Connected: the SDK opens its payment screen over the launcher, and the UI counts as
        // active, so the core's stop no longer ends the session.
        var opened: Intent? = null
        awaitOnMain("payment screen") {
            opened = shadowOf(launcher).nextStartedActivity
            opened != null
        }
        assertEquals(ClientBleActivity::class.java.name, opened!!.component!!.className)
        assertTrue(ClientBleSdk.getInstance().isUiActive())
    }

    @Test
    fun failedSearchGoesBackToTheCoreAndScanRestarts() {
        grantBluetooth()
        BlePaymentBridge(42L).startBackgroundScanning(60_000L)
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        awaitOnMain("scan start") { scanner.scanCallbacks.isNotEmpty() }

        scanner.scanCallbacks.single().onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR)
        awaitOnMain("result to the core") {
            NativeCore.calls().any { it.startsWith("BlePaymentBridge.nativeBlePaymentResult(42, 1, ") }
        }

        // Seven seconds after a result the bridge starts scanning again. The SDK's thread queues
        // the restart after it reports the result; the clock moves on only once it is queued, in
        // small steps, so the scan's own stop timer can't come first and drop it.
        val activityRequests = NativeCore.calls().count { it == "BlePaymentBridge.getActivity()" }
        awaitOnMain("restart queued") {
            val next = shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis()
            ShadowLog.getLogsForTag("Grym/BlePayment").any { it.msg.startsWith("Scheduling background scanning restart") } &&
                next in 1..SystemClock.uptimeMillis() + 7_000
        }
        awaitOnMain("scan restart") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            NativeCore.calls().count { it == "BlePaymentBridge.getActivity()" } > activityRequests
        }
        // The restarted SDK is scanning again before the test ends.
        awaitOnMain("new scan") { scanner.scanCallbacks.isNotEmpty() }
    }

    private fun grantBluetooth() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    }

    /**
     * Runs the main looper until [condition] holds; the SDK's own thread posts its steps there.
     */
    private fun awaitOnMain(what: String, condition: () -> Boolean) {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (!condition()) {
            check(System.nanoTime() < deadline) { "No $what within $WAIT_SECONDS s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.yield()
        }
    }

    private companion object {
        const val WAIT_SECONDS = 20L
    }
}
