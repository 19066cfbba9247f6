package modern.payments.crossoversdk.data

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.data.network.api.UnsafeSdkFlowApi
import modern.payments.crossoversdk.data.repository.ConfigRepositoryImpl
import modern.payments.crossoversdk.data.source.ConfigNetworkDataSource
import modern.payments.crossoversdk.data.storage.impl.DefaultSharedPreferences
import modern.payments.crossoversdk.domain.model.response.FeatureName
import modern.payments.crossoversdk.domain.model.response.isFeatureEnabled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Preparing the flow reads the remote config from the gateway (a small server on 127.0.0.1) and
 * keeps a copy; when the gateway then fails, the kept copy is used and preparing still succeeds.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @Test
    fun configIsLoadedKeptAndUsedWhenTheGatewayFails() = runBlocking {
        var status = 200
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/sdk-gateway/v1/crossoverRemoteConfigAndroid") { exchange ->
            val body = (if (status == 200) """{"featuresToggle":[{"name":"showComment","value":true}],
                "sslPins":["sha256/AAAA"],"schemas":[{"stand":"PROD","service":[]}]}"""
            else """{"errorCode":5,"description":"down"}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(UnsafeSdkFlowApi::class.java)
        val prefs = DefaultSharedPreferences(RuntimeEnvironment.getApplication())

        val online = ConfigRepositoryImpl(ConfigNetworkDataSource(api), prefs)
        assertTrue(online.requestConfig() is Result.Success)
        assertTrue(online.sdkConfig.isFeatureEnabled(FeatureName.SHOW_COMMENT))

        status = 503
        val offline = ConfigRepositoryImpl(ConfigNetworkDataSource(api), prefs)
        assertTrue(offline.requestConfig() is Result.Success)
        assertEquals(listOf("sha256/AAAA"), offline.sdkConfig.sslPins)
        server.stop(0)
    }
}
