package modern.payments.crossoversdk.data.repository

import android.content.Context
import kotlinx.coroutines.runBlocking
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.api.COEnvironment
import modern.payments.crossoversdk.data.source.COCatalogMockDataSource
import modern.payments.crossoversdk.di.EasyDI
import modern.payments.crossoversdk.di.Factory
import modern.payments.crossoversdk.di.module.createCatalogDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The catalogue and orders backend offline: the MOCK environment makes the SDK choose its own mock
 * data source, which answers from the JSON files in the app's assets.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineCatalogTest {
    private lateinit var repository: CatalogRepositoryImpl

    @Before
    fun setUp() {
        val context: Context = RuntimeEnvironment.getApplication()
        EasyDI.entitiesMap[COCatalogMockDataSource::class] = object : Factory<Any> {
            override fun create(): Any = COCatalogMockDataSource(context)
        }
        repository = CatalogRepositoryImpl(createCatalogDataSource(COEnvironment.MOCK))
    }

    @After
    fun tearDown() {
        EasyDI.entitiesMap.clear()
    }

    @Test
    fun catalogueAndOrdersComeFromTheOfflineData() = runBlocking {
        val first = repository.getCrossoverCatalog("m1", "1", 1, 20) as Result.Success
        assertEquals(listOf("Cappuccino", "Croissant"), first.data.products.map { it.name })
        val second = repository.getCrossoverCatalog("m1", "1", 2, 20) as Result.Success
        assertEquals("Tea", second.data.products.single().name)
        assertEquals(2, second.data.pagination?.currentPage)
        val orders = repository.getOrderList("sub", null, 1, 20) as Result.Success
        assertEquals(43000L, orders.data.orders.single().totalAmount)
    }

    @Test
    fun refusedCataloguePageIsAFailure() = runBlocking {
        assertTrue(repository.getCrossoverCatalog("m1", "2", 1, 20) is Result.Failure)
    }
}
