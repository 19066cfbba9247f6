package ru.melrano.sdakit.core

import android.app.Application
import android.net.http.SslCertificate
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.analytics.domain.CoreAnalytics
import ru.melrano.sdakit.core.analytics.domain.param
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.config.domain.FeatureFlag
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.config.domain.getFeatureFlag
import ru.melrano.sdakit.core.di.graph.CoreApiProvidersComponent
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.logging.domain.CoreLogger
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.network.R
import ru.melrano.sdakit.core.network.di.CoreNetworkApi
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.core.utils.RemoteCallbackMap

/**
 * The kit's core as the kit's start installs it: the api registry with its providers, config,
 * logging, analytics and network.
 */
@RunWith(RobolectricTestRunner::class)
class CoreKitTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private interface HostFlag : FeatureFlag { val on: Boolean }

    private val hostLog = mutableListOf<String>()
    private val hostEvents = mutableListOf<String>()

    private val coreLogger = object : CoreLogger {
        override fun v(tag: String, message: String, throwable: Throwable?) { hostLog += "V $tag $message" }
        override fun d(tag: String, message: String, throwable: Throwable?) { hostLog += "D $tag $message" }
        override fun i(tag: String, message: String, throwable: Throwable?) { hostLog += "I $tag $message" }
        override fun w(tag: String, message: String, throwable: Throwable?) { hostLog += "W $tag $message" }
        override fun e(tag: String, message: String, throwable: Throwable?) { hostLog += "E $tag $message" }
    }

    private val coreAnalytics = object : CoreAnalytics {
        override fun setUp(uuid: String, flags: Map<String, String>) { hostEvents += "setUp $uuid $flags" }
        override fun logError(throwable: Throwable) { hostEvents += "error ${throwable.message}" }
        override fun logMessage(message: String) { hostEvents += "message $message" }
        override fun setUserProperty(name: String, value: String) {}
        override fun logEvent(eventName: String, eventParams: List<Analytics.EventParam>) {
            hostEvents += "event $eventName ${eventParams.map { it.name }}"
        }
    }

    @Before
    fun setUp() {
        ApiRegistry.clear()
    }

    private fun install(logMode: LoggerFactory.LogMode? = LoggerFactory.LogMode.LOG_ALWAYS) {
        CoreApiProvidersComponent.install(
            coreAnalyticsDependencies = object : CoreAnalyticsDependencies {
                override val coreAnalytics: CoreAnalytics = this@CoreKitTest.coreAnalytics
            },
            coreConfigDependencies = object : CoreConfigDependencies {
                override val featureFlagManager: FeatureFlagManager =
                    FeatureFlagManager.fromList(object : HostFlag { override val on = true })
            },
            coreLoggingDependencies = object : CoreLoggingDependencies {
                override val logMode = logMode
                override val logRepoMode = LoggerFactory.LogRepoMode.ENABLED
                override val coreLogger: CoreLogger = this@CoreKitTest.coreLogger
            },
            corePlatformDependencies = DefaultCorePlatformDependencies(app),
        )
    }

    @Test
    fun registryGivesConfigWithFlagsDeviceIdAndSession() {
        install()
        val config = ApiHelpers.getApi(CoreConfigApi::class.java)
        assertSame(config, ApiHelpers.getApi<CoreConfigApi>())
        assertTrue(config.featureFlagManager.getFeatureFlag<HostFlag>()!!.on)

        val uuid = config.uuidProvider.uuid
        assertEquals(uuid, app.getSharedPreferences("AssistantSDK.UUIDPrefs", 0)
            .getString("preference_assistant_uuid_key", null))
        val session = config.sessionIdProvider.clientSessionId
        config.sessionIdProvider.refresh()
        assertNotEquals(session, config.sessionIdProvider.clientSessionId)
        assertEquals("22.07.1.10710", config.buildConfigWrapper.sdkVersion)

        // A new graph keeps the device id, which lives in the preferences.
        ApiRegistry.clear()
        install()
        assertEquals(uuid, ApiHelpers.getApi(CoreConfigApi::class.java).uuidProvider.uuid)
    }

    @Test
    fun registryFailsWithoutResolverOrProvider() {
        try {
            ApiHelpers.getApi(CoreConfigApi::class.java)
            fail()
        } catch (e: RuntimeException) {
            assertTrue(e.message!!.startsWith("No api resolver installed"))
        }
        install()
        try {
            ApiHelpers.getApi(Api::class.java)
            fail()
        } catch (e: RuntimeException) {
            assertTrue(e.message!!.startsWith("API Provider not found"))
        }
    }

    @Test
    fun loggerWritesToHostLoggerAndLogRingAndErrorsToAnalytics() {
        install()
        val logging = ApiHelpers.getApi(CoreLoggingApi::class.java)
        val logger = logging.loggerFactory.get("Core")
        logger.d { "hello" }
        logger.e(IllegalStateException("boom")) { "failed" }

        assertEquals(listOf("D SDA/Core hello", "E SDA/Core failed"), hostLog)
        assertTrue(hostEvents.contains("message failed"))
        assertTrue(hostEvents.contains("error boom"))
        val lines = runBlocking { logging.logRepo.get(listOf(LogCategory.COMMON)) }
        assertEquals(listOf("hello", "failed"), lines.map { it.message })
    }

    @Test
    fun loggerKeepsQuietOutsideLogAlways() {
        install(logMode = null)
        ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory.get("Core").d { "hidden" }
        assertTrue(hostLog.isEmpty())
    }

    @Test
    fun aCallbackPutAgainUnderItsKeyStillReportsItsDeath() {
        install()
        val logger = ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory.get("Core")
        val recipients = mutableListOf<IBinder.DeathRecipient>()
        val binder = object : Binder() {
            override fun linkToDeath(recipient: IBinder.DeathRecipient, flags: Int) { recipients += recipient }
            override fun unlinkToDeath(recipient: IBinder.DeathRecipient, flags: Int) = recipients.remove(recipient)
        }
        val callback = IInterface { binder }
        val died = mutableListOf<String>()
        val map = RemoteCallbackMap<String, IInterface>(logger) { key, _ -> died += key }

        map.putCallback("client", callback)
        map.putCallback("client", callback)
        recipients.toList().forEach { it.binderDied() }
        assertEquals(listOf("client"), died)
    }

    @Test
    fun analyticsForwardsEventsWithTimestampToHost() {
        install()
        val analytics = ApiHelpers.getApi(CoreAnalyticsApi::class.java).analytics
        analytics.logEvent("open", param("screen", "tiny"))

        val uuid = ApiHelpers.getApi(CoreConfigApi::class.java).uuidProvider.uuid
        assertEquals("setUp $uuid {sdk_version=22.07.1.10710}", hostEvents[0])
        assertEquals("event open [screen, timestamp]", hostEvents[1])
    }

    @Test
    fun networkChecksWebViewCertificatesAndPinsBackends() {
        install()
        val network = ApiHelpers.getApi(CoreNetworkApi::class.java)
        val factory = CertificateFactory.getInstance("X.509")
        val bundled = app.resources.openRawResource(R.raw.ministry_of_digital_dev)
            .use { factory.generateCertificate(it) as X509Certificate }

        assertTrue(network.webViewCertificateVerifier.verifyCert(SslCertificate(bundled)))
        assertFalse(network.webViewCertificateVerifier.verifyCert("not a certificate"))

        val client = network.secureHttpClient
        assertSame(client, network.secureHttpProvider.get())
        assertTrue(client.certificatePinner.pins.any { it.pattern == "**.service.example" })
        assertTrue(network.sslProvider.trustManager.acceptedIssuers.any {
            it.subjectX500Principal.name.contains("sber_ca_root_ext")
        })
    }
}
