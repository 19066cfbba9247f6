package modern.payments.clientBle.data.repository

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import modern.payments.ble.api.model.BleInitConfig
import modern.payments.clientBle.api.BleSdkError
import modern.payments.clientBle.data.manager.RemoteFilesManagerImpl
import modern.payments.clientBle.data.network.api.RemoteFilesApi
import modern.payments.clientBle.data.network.api.UnsafeCallBleApi
import modern.payments.clientBle.data.storage.impl.DefaultSharedPreferences
import modern.payments.clientBle.domain.manager.BleManager
import modern.payments.clientBle.domain.util.Result
import modern.payments.clientBle.util.FeatureName
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The SDK's remote config: fetched from the config gateway (a local server here), kept for eight
 * hours, and read back as the terminal settings, the boarding settings and the feature toggles.
 */
@RunWith(RobolectricTestRunner::class)
class BleRemoteConfigTest {

    private val context = RuntimeEnvironment.getApplication()
    private val requests = AtomicInteger()
    private var status = 200
    private var config = CONFIG
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/sdk-gateway/v1/bleConfigAndroid") { exchange ->
            requests.incrementAndGet()
            val body = config.toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private val repository: ConfigRepositoryImpl = run {
        val retrofit = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val preferences = DefaultSharedPreferences(context)
        ConfigRepositoryImpl(
            unsafeCallBleApi = retrofit.create(UnsafeCallBleApi::class.java),
            sharedPreferences = preferences,
            filesManager = RemoteFilesManagerImpl(
                preferences,
                RemoteFilesRepositoryImpl(retrofit.create(RemoteFilesApi::class.java)),
                context,
                Dispatchers.Unconfined,
            ),
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun configIsFetchedOnceAndServedFromStorage() = runBlocking {
        val first = repository.requestBleConfig() as Result.Success
        val second = repository.requestBleConfig() as Result.Success

        assertEquals(1, requests.get())
        assertEquals(first.data.bleInitConfig, second.data.bleInitConfig)
        assertEquals("0000fff0-0000-1000-8000-00805f9b34fb", repository.moduleBleConfig.serviceUUID)
        assertEquals(180, repository.moduleBleConfig.maxPartLength)
        // Boarding needs both its toggle and an image; the phone toggle is switched off remotely.
        val boarding = (repository.getBoardingBleConfig() as Result.Success).data
        assertTrue(boarding.featureEnabled)
        assertEquals(3, boarding.numberDetectionPerDay)
        assertFalse(repository.isFeatureEnabled(FeatureName.PHONE_AUTH))
    }

    @Test
    fun configOlderThanEightHoursIsFetchedAgain() = runBlocking {
        repository.requestBleConfig()
        DefaultSharedPreferences(context).putData(
            "BLE_CONFIG_TIMESTAMP_KEY", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(8) - 1_000
        )

        repository.requestBleConfig()

        assertEquals(2, requests.get())
    }

    @Test
    fun failedRequestFallsBackToTheBuiltInTerminalSettings() = runBlocking {
        status = 500

        val result = repository.requestBleConfig()

        assertTrue((result as Result.Failure).exception is BleSdkError.ApiException)
        assertEquals(BleManager.BLE_INIT_CONFIG, repository.moduleBleConfig)
        assertTrue(repository.isFeatureEnabled(FeatureName.PHONE_AUTH))
    }

    @Test
    fun configWithoutTheTerminalListIsTaken() = runBlocking {
        config = CONFIG.replace(""""terminalInfo": [{"model": "P10", "rssi": -50}],""", "")

        val result = repository.requestBleConfig()

        assertEquals(emptyList<BleInitConfig.TerminalInfo>(), (result as Result.Success).data.bleInitConfig.terminalInfo)
        assertEquals("0000fff0-0000-1000-8000-00805f9b34fb", repository.moduleBleConfig.serviceUUID)
    }

    private companion object {
        val CONFIG = """
            {"bleSettings": {"serviceUUID": "0000fff0-0000-1000-8000-00805f9b34fb",
              "characteristicUUID": "0000fff1-0000-1000-8000-00805f9b34fb",
              "serviceCharacteristicUUID": "0000fff2-0000-1000-8000-00805f9b34fb",
              "hintTerminalInfo": [], "kalmanFilter": {"processNoise": 0.01, "measurementNoise": 3, "initialError": 1},
              "manufactureData": "", "maxPartLength": 180, "targetRSSI": -55, "terminalInfo": [{"model": "P10", "rssi": -50}],
              "terminalNeedHelpRSSI": -70, "terminalNeedHelpTimeInterval": 10, "timeout": 30},
             "clientSettings": {"videoContent": {"errorUrl": "e.mp4", "paymentUrl": "p.mp4", "successUrl": "s.mp4", "terminalUrl": "t.mp4"},
              "boarding": {"boardingImage": "b.png", "detectionBoardingImage": "d.png", "numberDetectionPerDay": 3,
                "detectionBoardingTitle": "Pay at the pump", "detectionBoardingSubtitle": "From your phone"},
              "featureToggles": [{"name": "detectionBoarding", "value": true}, {"name": "phoneAuth", "value": false}],
              "sslPins": [], "staticStrings": {"npmLinkText": "Terms"}}}
        """.trimIndent()
    }
}
