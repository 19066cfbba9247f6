package ru.melrano.sdakit.smartsearch

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApiProviderModule
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.graph.CoreApiProvidersComponent
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.smartsearch.config.SmartSearchFeatureFlag
import ru.melrano.sdakit.smartsearch.di.SmartSearchApi
import ru.melrano.sdakit.smartsearch.di.SmartSearchApiProviderModule
import ru.melrano.sdakit.smartsearch.di.SmartSearchDependencies
import ru.melrano.sdakit.smartsearch.domain.SmartSearchFeature
import ru.melrano.sdakit.smartsearch.domain.SmartSearchSource

/**
 * Smart search over the host's source, as the kit's registry gives it.
 */
@RunWith(RobolectricTestRunner::class)
class SmartSearchTest {

    private val features = listOf(
        SmartSearchFeature("Taxi", "Order a car", "app://taxi"),
        SmartSearchFeature("Parking", null, "app://parking"),
    )

    @After
    fun tearDown() {
        ApiRegistry.clear()
    }

    private fun install(dependencies: SmartSearchDependencies, vararg flags: SmartSearchFeatureFlag): SmartSearchApi {
        CoreApiProvidersComponent.install(
            coreConfigDependencies = object : CoreConfigDependencies {
                override val featureFlagManager = FeatureFlagManager.fromList(*flags)
            },
            corePlatformDependencies = DefaultCorePlatformDependencies(RuntimeEnvironment.getApplication()),
        )
        ApiRegistry.installResolver(ApiResolver(mapOf(
            ThreadingRxApi::class.java to ThreadingRxApiProviderModule().threadingRxApi(),
            SmartSearchApi::class.java to SmartSearchApiProviderModule.smartSearch(dependencies),
        )))
        return ApiHelpers.getApi(SmartSearchApi::class.java)
    }

    @Test
    fun searchesTheHostSource() {
        val queries = mutableListOf<String>()
        val api = install(object : SmartSearchDependencies {
            override val smartSearchSource = SmartSearchSource { query ->
                queries += query
                features.filter { it.title.contains(query, ignoreCase = true) }
            }
        }, object : SmartSearchFeatureFlag { override val isSmartSearchEnabled = true })

        assertTrue(api.smartSearchFeatureFlag.isSmartSearchEnabled)
        assertEquals(listOf(features[1]), api.smartSearchModel.search("park").blockingGet())
        assertEquals(listOf("park"), queries)
    }

    @Test
    fun withoutHostSourceFindsNothingAndIsOff() {
        val api = install(SmartSearchDependencies.defaultConfig())
        assertFalse(api.smartSearchFeatureFlag.isSmartSearchEnabled)
        assertEquals(emptyList<SmartSearchFeature>(), api.smartSearchModel.search("taxi").blockingGet())
    }
}
