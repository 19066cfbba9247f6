package modern.payments.crossoversdk.data

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.data.network.api.CatalogApi
import modern.payments.crossoversdk.data.repository.CatalogRepositoryImpl
import modern.payments.crossoversdk.data.source.COCatalogNetworkDataSource
import modern.payments.crossoversdk.util.exception.ApiException
import modern.payments.crossoversdk.util.exception.NetworkError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Order details from the orders backend (a small server on 127.0.0.1): the repository maps the
 * order and its cart for the details sheet; a backend error becomes an ApiException with the
 * server's code, and an unreachable backend a NetworkError.
 */
class CatalogOrderDetailsTest {

    private val order = """{"orderId":"42","merchantInfo":{"pointId":"p1","name":"Coffee","address":"Main st"},
        "cart":[{"productId":"a","quantity":2,"name":"Latte","costPrice":25000},
                {"productId":"b","quantity":3,"name":"Bun","costPrice":9000}],
        "status":{"text":"Ready","code":"READY","color":"#00FF00"},"totalAmount":77000,"verificationCode":"731"}"""

    @Test
    fun orderDetailsAndErrorPaths() = runBlocking {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/crossover/v1/order/") { exchange ->
            val (code, body) = if (exchange.requestURI.path.endsWith("/42")) 200 to order
            else 404 to """{"errorCode":7,"description":"no such order"}"""
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val baseUrl = "http://127.0.0.1:${server.address.port}/"
        val repository = CatalogRepositoryImpl(COCatalogNetworkDataSource(api(baseUrl)))

        val details = (repository.getOrderDetail("42") as Result.Success).data
        assertEquals("731", details.shortOrder.verificationCode)
        assertEquals(5, details.shortOrder.totalItems)
        assertEquals(0xFF00FF00.toInt(), details.shortOrder.statusColor)
        assertEquals(listOf(50000L, 27000L), details.products.map { it.totalAmount })

        val missing = (repository.getOrderDetail("7") as Result.Failure).exception as ApiException
        assertEquals(404, missing.httpCode)
        assertEquals(7, missing.errorCode)

        server.stop(0)
        val offline = repository.getOrderDetail("42") as Result.Failure
        assertTrue(offline.exception is NetworkError)
    }

    private fun api(baseUrl: String): CatalogApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(CatalogApi::class.java)
}
