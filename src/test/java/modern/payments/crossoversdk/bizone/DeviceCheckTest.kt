package modern.payments.crossoversdk.bizone

import android.content.Context
import kotlinx.coroutines.runBlocking
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.data.metrics.MetricsTracker
import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.data.metrics.model.EventType
import modern.payments.crossoversdk.di.EasyDI
import modern.payments.crossoversdk.di.Factory
import modern.payments.crossoversdk.di.module.bizoneModule
import modern.payments.crossoversdk.domain.usecase.CheckDeviceUseCase
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild

/**
 * The flow's device check (CheckDeviceUseCase) and the device report for sign-in and payment, as
 * the SDK's bizoneModule wires them over the device-check SDK.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceCheckTest {
    private val events = mutableListOf<Pair<String, Map<String, String>?>>()

    @Before
    fun setUp() {
        val context: Context = RuntimeEnvironment.getApplication()
        EasyDI.entitiesMap[Context::class] = object : Factory<Any> {
            override fun create(): Any = context
        }
        val tracker = object : MetricsTracker {
            override fun sendEvent(event: String, params: Map<String, String>?, eventType: EventType) {
                events += event to params
            }

            override fun sendThrowable(throwable: Throwable) = Unit
        }
        EasyDI.entitiesMap[MetricsEventImpl::class] = object : Factory<Any> {
            override fun create(): Any = MetricsEventImpl(tracker)
        }
        EasyDI.bizoneModule(OkHttpClient())
    }

    @After
    fun tearDown() {
        EasyDI.entitiesMap.clear()
    }

    private fun checkDevice() = runBlocking { EasyDI.get<CheckDeviceUseCase>(CheckDeviceUseCase::class).invoke() }

    @Test
    fun deviceCheckPassesOnAPlainDevice() {
        assertTrue(checkDevice() is Result.Success)
        assertEquals("sdk.bizone.completed" to mapOf("trigger_fields" to "{}"), events.single())
    }

    @Test
    fun emulatorFailsTheDeviceCheck() {
        ShadowBuild.setFingerprint("generic/sdk_phone/generic:14/UE1A/1:userdebug/test-keys")
        val result = checkDevice()
        assertTrue(result is Result.Failure)
        assertEquals("{Emulator=true}", events.single().second!!["trigger_fields"])
    }

    @Test
    fun reportHoldsTheAskedParameters() {
        val interactor = EasyDI.get<SecurityFingerprintInteractor>(SecurityFingerprintInteractor::class)
        val report = JSONObject(interactor.getBizoneReport())
        assertEquals("Android", report.getString("DeviceSystemName"))
        assertEquals(RuntimeEnvironment.getApplication().packageName, report.getString("AppKey"))
        assertEquals("false", report.getString("Emulator"))
        assertTrue(report.has("BootCount"))
    }
}
