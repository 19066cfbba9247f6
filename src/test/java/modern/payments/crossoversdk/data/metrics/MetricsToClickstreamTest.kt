package modern.payments.crossoversdk.data.metrics

import android.content.Context
import android.util.Base64
import kotlinx.coroutines.runBlocking
import modern.payments.crossoversdk.api.COEnvironment
import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.data.network.model.response.SdkConfigDto
import modern.payments.crossoversdk.data.repository.COSettingRepositoryImpl
import modern.payments.crossoversdk.data.repository.ConfigRepositoryImpl
import modern.payments.crossoversdk.data.source.ConfigDataSource
import modern.payments.crossoversdk.data.storage.impl.DefaultSharedPreferences
import modern.payments.crossoversdk.di.EasyDI
import modern.payments.crossoversdk.di.Factory
import modern.payments.crossoversdk.di.module.createClickstreamDependencies
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.util.metrics.clickstream.ClickstreamManager
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import java.util.concurrent.TimeUnit

/**
 * Metrics to clickstream: the SDK's remote config names the clickstream server (here a local one)
 * and key; a metric event then goes through MetricsEventImpl, the clickstream tracker and the SDK's
 * own network sender to that server.
 */
@RunWith(RobolectricTestRunner::class)
class MetricsToClickstreamTest {
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() {
        EasyDI.entitiesMap.clear()
        server.shutdown()
    }

    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    @Test
    fun metricEventReachesTheConfiguredClickstreamServer() {
        val context: Context = RuntimeEnvironment.getApplication()
        val config = SdkConfigDto(
            featuresToggle = emptyList(), sslPins = emptyList(), staticStrings = null,
            schemas = listOf(
                SdkConfigDto.SchemaDto(
                    "IFT",
                    listOf(SdkConfigDto.SchemaDto.ServiceDto("CLICKSTREAM", b64(server.url("/cs").toString()), b64("key-1"), null)),
                ),
            ),
        )
        val configRepository = ConfigRepositoryImpl(
            object : ConfigDataSource {
                override suspend fun requestConfig(): Response<SdkConfigDto> = Response.success(config)
            },
            DefaultSharedPreferences(context),
        )
        val settings = COSettingRepositoryImpl().apply { localSessionId = "local-1" }
        EasyDI.entitiesMap[Context::class] = object : Factory<Any> { override fun create(): Any = context }
        EasyDI.entitiesMap[COSettingRepository::class] = object : Factory<Any> { override fun create(): Any = settings }
        EasyDI.entitiesMap[ConfigRepository::class] = object : Factory<Any> { override fun create(): Any = configRepository }
        EasyDI.createClickstreamDependencies(OkHttpClient(), COEnvironment.IFT)

        val manager = EasyDI.get<ClickstreamManager>(ClickstreamManager::class)
        manager.initializeClickstream()
        runBlocking { configRepository.requestConfig() }
        manager.updateClickstreamConfig()

        EasyDI.get<MetricsEventImpl>(MetricsEventImpl::class).sdkBizoneCompleted("{}")

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/cs", request.path)
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("\"eventAction\":\"sdk.bizone.completed\""))
        assertTrue(body, body.contains("\"eventType\":\"sensitive\""))
        assertTrue(body, body.contains("\"apiKey\":\"key-1\""))
        assertTrue(body, body.contains("\"deviceId\":\"local-1\""))
        assertTrue(body, body.contains("\"appVersion\":\"1.1.0\""))
    }
}
