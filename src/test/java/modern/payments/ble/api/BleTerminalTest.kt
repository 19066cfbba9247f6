package modern.payments.ble.api

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.content.Context
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Looper
import android.util.Base64
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.interfaces.ECPrivateKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.time.Duration
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import modern.payments.ble.api.model.BleError
import modern.payments.ble.api.model.BleInitConfig
import modern.payments.ble.api.model.BleOrderModel
import modern.payments.ble.api.model.BlePayConfig
import modern.payments.ble.api.model.BleSdkState
import modern.payments.ble.api.model.BleTerminalAvailabilityState
import modern.payments.ble.data.CoroutineDispatchers
import modern.payments.ble.di.Provider
import modern.payments.ble.di.ServiceLocator
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The BLE terminal SDK over Robolectric's Bluetooth: the test plays the terminal, answering on
 * the GATT callbacks the SDK registered.
 */
@RunWith(RobolectricTestRunner::class)
class BleTerminalTest {

    private val app = RuntimeEnvironment.getApplication()
    private val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private val config = BleInitConfig(
        serviceUUID = "00001840-0000-1000-8000-00805f9b34fb",
        characteristicUUID = "00002a48-0000-1000-8000-00805f9b34fb",
        serviceCharacteristicUUID = "00002a49-0000-1000-8000-00805f9b34fb",
        targetRSSI = -60f,
        maxPartLength = 20,
    )

    @Before
    fun setUp() {
        // Every SDK coroutine runs on the test thread, so each step completes before the next.
        ServiceLocator.providers[CoroutineDispatchers::class] =
            Provider { CoroutineDispatchers(io = Dispatchers.Unconfined, main = Dispatchers.Unconfined) }
        shadowOf(adapter).setEnabled(true)
    }

    @After
    fun tearDown() {
        Ble.clearInstance()
        ServiceLocator.providers.clear()
    }

    @Test
    fun initializeWithoutPermissionsFails() = runBlocking {
        val result = Ble.getInstance(app).initialize(config)

        val error = (result as BleEither.Failure).value.bleError
        assertTrue(error is BleError.Error.PermissionsDeny)
    }

    @Test
    fun findsTerminalReadsSumAndSendsEncryptedToken() = runBlocking {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val terminalKeys = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }
            .generateKeyPair()
        val ble = Ble.getInstance(app)
        assertEquals(BleEither.Success(BleSdkState.OnInitialize), ble.initialize(config))

        var found: BleEither<BleSdkState.OnFindTerminal, BleSdkState.BleSdkError>? = null
        val search = launch(start = CoroutineStart.UNDISPATCHED) { found = ble.startFindTerminal() }
        shadowOf(Looper.getMainLooper()).idle()
        val scanCallback: ScanCallback = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
        val terminal = adapter.getRemoteDevice("00:11:22:33:44:55")
        @Suppress("DEPRECATION")
        scanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(terminal, null, -40, 0L))

        val gatt = shadowOf(terminal).bluetoothGatts.single()
        val callback = shadowOf(gatt).gattCallback
        val characteristic = BluetoothGattCharacteristic(
            UUID.fromString(config.characteristicUUID),
            BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE,
            BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE,
        )
        shadowOf(gatt).addDiscoverableService(
            BluetoothGattService(UUID.fromString(config.serviceUUID), BluetoothGattService.SERVICE_TYPE_PRIMARY)
                .apply { addCharacteristic(characteristic) }
        )
        callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        shadowOf(Looper.getMainLooper()).idle()
        callback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS)
        val terminalData = JSONObject()
            .put("sum", "15000")
            .put("parameters", JSONObject().put("type", "payment"))
            .put("publicKey", Base64.encodeToString(terminalKeys.public.encoded, Base64.NO_WRAP))
        callback.onCharacteristicRead(gatt, characteristic, terminalData.toString().toByteArray(), BluetoothGatt.GATT_SUCCESS)
        search.join()

        assertEquals(BleEither.Success(BleSdkState.OnFindTerminal), found)
        assertEquals(
            BleEither.Success(BleSdkState.OnGetSum(BleOrderModel("15000", mapOf("type" to "payment")))),
            ble.getSum()
        )

        // Robolectric's GATT plays the terminal and acknowledges each written part; the test
        // records the parts on their way to the SDK's callback. The last one is the "empty" marker.
        val parts = mutableListOf<String>()
        shadowOf(gatt).setGattCallback(object : BluetoothGattCallback() {
            @Deprecated("Used before Android 13")
            override fun onCharacteristicWrite(gatt: BluetoothGatt, written: BluetoothGattCharacteristic, status: Int) {
                @Suppress("DEPRECATION")
                parts += String(written.value)
                callback.onCharacteristicWrite(gatt, written, status)
            }
        })
        var paid: BleEither<BleSdkState.OnStartPayment, BleSdkState.BleSdkError>? = null
        val payment = launch(start = CoroutineStart.UNDISPATCHED) { paid = ble.startPayment(BlePayConfig("card-token", 2)) }
        repeat(MAX_ROUNDS) {
            if (payment.isActive) {
                shadowOf(Looper.getMainLooper()).idle()
                yield()
            }
        }
        assertEquals(BleEither.Success(BleSdkState.OnStartPayment), paid)
        assertEquals("empty", parts.last())
        val payload = JSONObject(decrypt(parts.dropLast(1).joinToString(""), terminalKeys.private as ECPrivateKey))
        assertEquals("card-token", payload.getString("paymentToken"))
        assertEquals(2, payload.getInt("zone"))
    }

    @Test
    fun terminalUnheardForTheTimeoutIsNoLongerAvailable() = runBlocking {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val ble = Ble.getInstance(app)
        assertEquals(BleEither.Success(BleSdkState.OnInitialize), ble.initialize(config.copy(timeout = 30)))
        val availability = (ble.isTerminalNear() as BleEither.Success).value
        val search = launch(start = CoroutineStart.UNDISPATCHED) { ble.startFindTerminal() }
        shadowOf(Looper.getMainLooper()).idle()
        val scanCallback: ScanCallback = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()

        // Within the detection radius, too weak to connect.
        @Suppress("DEPRECATION")
        scanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), null, -70, 0L))
        assertEquals(BleTerminalAvailabilityState.Available, availability.value)

        // That terminal is gone; 31 s later only one outside the radius is heard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        @Suppress("DEPRECATION")
        scanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(adapter.getRemoteDevice("66:77:88:99:AA:BB"), null, -95, 0L))
        assertEquals(BleTerminalAvailabilityState.Unavailable, availability.value)
        search.cancel()
    }

    /** The terminal's side of the ECDH-ES / A256GCM compact JWE. */
    private fun decrypt(jwe: String, privateKey: ECPrivateKey): String {
        val (header, _, iv, cipherText, tag) = jwe.split(".")
        val epk = JSONObject(String(b64(header))).getJSONObject("epk")
        val point = ECPoint(BigInteger(1, b64(epk.getString("x"))), BigInteger(1, b64(epk.getString("y"))))
        val ephemeral = KeyFactory.getInstance("EC").generatePublic(ECPublicKeySpec(point, privateKey.params))
        val secret = KeyAgreement.getInstance("ECDH").apply { init(privateKey); doPhase(ephemeral, true) }.generateSecret()
        val otherInfo = ByteBuffer.allocate(23).putInt(7).put("A256GCM".toByteArray()).putInt(0).putInt(0).putInt(256).array()
        val key = MessageDigest.getInstance("SHA-256").run {
            update(byteArrayOf(0, 0, 0, 1)); update(secret); update(otherInfo); digest()
        }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, b64(iv)))
        cipher.updateAAD(header.toByteArray())
        return String(cipher.doFinal(b64(cipherText) + b64(tag)))
    }

    private companion object {
        const val MAX_ROUNDS = 100
    }

    private fun b64(text: String) = Base64.decode(text, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
