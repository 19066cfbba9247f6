package ru.melrano.sdakit.dialog

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.sdakit.assistant.analytics.di.AssistantAnalyticsApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApiProviderModule
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.analytics.domain.CoreAnalytics
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.dialog.di.DialogConfigApi
import ru.melrano.sdakit.dialog.di.DialogConfigApiProviderModule
import ru.melrano.sdakit.dialog.di.DialogConfigDependencies
import ru.melrano.sdakit.dialog.domain.DialogAppearanceModel.AppearanceEvent
import ru.melrano.sdakit.dialog.domain.DialogAppearanceModel.AppearanceState
import ru.melrano.sdakit.dialog.domain.DialogAppearanceModel.SwitchState
import ru.melrano.sdakit.dialog.domain.HostAdditionalParamsProvider
import ru.melrano.sdakit.dialog.domain.HostFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.DialogConfiguration
import ru.melrano.sdakit.dialog.domain.config.UsageHintFeatureFlag
import ru.melrano.sdakit.dialog.domain.launchparams.LaunchParams
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApiProviderModule
import ru.melrano.sdakit.smartapps.di.SmartAppsDependencies
import java.lang.reflect.Proxy

/**
 * The dialog configuration the host gives, through the kit's registry: feature flags, launch
 * params, the dialog's appearance and the payload of outgoing messages.
 */
@RunWith(RobolectricTestRunner::class)
class DialogConfigTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** Apis the configuration depends on but does not call. */
    private inline fun <reified T : Api> unused(): Pair<Class<out Api>, ApiProvider> =
        T::class.java to ApiProvider {
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
        }

    private val host = object : DialogConfigDependencies by DialogConfigDependencies.defaultConfig(
        DialogConfiguration.IntegrationMode.DEVICE
    ) {
        override val hostAdditionalParamsProvider = object : HostAdditionalParamsProvider {
            override fun params() = JSONObject().put("city", "Novosibirsk").put("text", "host")
        }
        override val hostFeatureFlag = object : HostFeatureFlag {
            override fun getFeatureFlags() = mapOf("night_map" to true)
        }
    }

    private lateinit var config: DialogConfigApi

    @Before
    fun install() {
        ApiRegistry.clear()
        CoreDependenciesValidatorForTests.validate(app, FeatureFlagManager.fromList(object : UsageHintFeatureFlag {
            override val isSpeakHintEnabled = true
        }))
        ApiRegistry.installResolver(
            ApiResolver(
                mapOf(
                    ThreadingRxApi::class.java to ThreadingRxApiProviderModule().threadingRxApi(),
                    DialogConfigApi::class.java to DialogConfigApiProviderModule.dialogConfig(host),
                    unused<AssistantAnalyticsApi>(),
                    SmartAppsCoreApi::class.java to
                        SmartAppsCoreApiProviderModule.smartAppsCore(SmartAppsDependencies.mobileConfig()),
                    unused<CoreGraphicsApi>(),
                )
            )
        )
        config = ApiHelpers.getApi(DialogConfigApi::class.java)
    }

    @Test
    fun hostFlagsAndConfigurationReachTheDialog() {
        assertTrue(config.usageHintFeatureFlag.isSpeakHintEnabled)
        assertFalse(config.runAppDeeplinkFeatureFlag.isRunAppDeeplinkEnabled)
        assertEquals(DialogConfiguration.IntegrationMode.DEVICE, config.deviceConfig.integrationMode)
        assertFalse(config.navigation2Availability.isNavigation2Enabled())
        assertSame(config.dialogConfiguration.openAssistantConfiguration, config.openAssistantConfiguration)
    }

    @Test
    fun launchParamsReachTheWatchersAndWaitUntilTaken() {
        val seen = config.launchParamsWatcher.observeLaunchParams().test()

        val params = LaunchParams(text = "weather", isOpenKeyboard = true)
        config.launchParamsDispatcher.notifyLaunchData(params)

        seen.assertValue(params)
        assertEquals("weather", config.launchParamsRepository.takePending()?.text)
        assertNull(config.launchParamsRepository.takePending())
    }

    @Test
    fun appearanceChangesOnlyOnASwitchToAnotherState() {
        val model = config.dialogAppearanceModel
        val states = model.getSwitchStates().test()
        val requests = model.getSwitchRequests().test()

        model.handleEvent(AppearanceEvent.EXPAND)
        assertTrue(model.switchToState(AppearanceState.EXPANDED, animated = false))
        assertFalse(model.switchToState(AppearanceState.EXPANDED))

        requests.assertValue(SwitchState(AppearanceState.EXPANDED))
        states.assertValue(SwitchState(AppearanceState.EXPANDED, animated = false))
        assertEquals(AppearanceState.EXPANDED, model.state)
    }

    @Test
    fun payloadGetsTheHostParamsAndFlagsButKeepsItsOwnKeys() {
        val payload = config.compoundPayloadDecorator.decorate(JSONObject().put("text", "hello"))

        assertEquals("hello", payload.getString("text"))
        assertEquals("Novosibirsk", payload.getString("city"))
        assertTrue(payload.getJSONObject("host_feature_flags").getBoolean("night_map"))
    }
}
