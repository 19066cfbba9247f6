package modern.payments.crossoversdk.di.module

import android.content.Context
import modern.payments.crossoversdk.api.COEnvironment
import modern.payments.crossoversdk.data.metrics.MetricsTracker
import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.data.metrics.impl.ClickstreamMetricsTrackerImpl
import modern.payments.crossoversdk.di.EasyDI
import modern.payments.crossoversdk.di.Factory
import modern.payments.crossoversdk.di.InstanceNotFoundException
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.util.metrics.clickstream.ClickstreamManager
import modern.payments.crossoversdk.util.metrics.clickstream.NetworkEventSender
import okhttp3.OkHttpClient

/**
 * extension function for create clickstream dependencies
 *
 * @param okHttpClient - [OkHttpClient]
 */
internal fun EasyDI.createClickstreamDependencies(okHttpClient: OkHttpClient, environment: COEnvironment) {
    // Cached per registration and always bound to the okHttpClient passed to this function.
    entitiesMap[NetworkEventSender::class] = object : Factory<Any> {
        @Volatile
        private var dependency: Any? = null

        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> create(): T {
            val instance = dependency
            if (instance != null) return instance as T

            synchronized(this) {
                val sync = dependency
                if (sync != null) return sync as T

                val mdependency = NetworkEventSender(okHttpClient)

                dependency = mdependency
                return mdependency as T
            }
        }
    }

    // Context, COSettingRepository and ConfigRepository are looked up at create() time, so they
    // may be registered after this function but must exist before first use.
    entitiesMap[ClickstreamManager::class] = object : Factory<Any> {
        @Volatile
        private var dependency: Any? = null

        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> create(): T {
            val instance = dependency
            if (instance != null) return instance as T

            synchronized(this) {
                val sync = dependency
                if (sync != null) return sync as T

                val easyDI = EasyDI

                // Calls NetworkEventSender's create() while holding this factory's lock, so locks
                // nest from ClickstreamManager to NetworkEventSender.
                val mdependency = ClickstreamManager(
                    context = (easyDI.entitiesMap[Context::class]
                        ?: throw InstanceNotFoundException(Context::class)).create(),
                    networkEventSender = (easyDI.entitiesMap[NetworkEventSender::class]
                        ?: throw InstanceNotFoundException(NetworkEventSender::class)).create(),
                    settingRepository = (easyDI.entitiesMap[COSettingRepository::class]
                        ?: throw InstanceNotFoundException(COSettingRepository::class)).create(),
                    configRepository = (easyDI.entitiesMap[ConfigRepository::class]
                        ?: throw InstanceNotFoundException(ConfigRepository::class)).create(),
                    environment = environment
                )

                dependency = mdependency
                return mdependency as T
            }
        }
    }

    entitiesMap[MetricsTracker::class] = object : Factory<Any> {
        @Volatile
        private var dependency: Any? = null

        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> create(): T = dependency as? T ?: let {
            synchronized(this) {
                // The tracker is stored only after its constructor succeeds, so a failed lookup
                // caches nothing.
                return (dependency as? T ?: ClickstreamMetricsTrackerImpl(
                    clickstreamManager = (EasyDI.entitiesMap[ClickstreamManager::class]
                        ?: throw InstanceNotFoundException(ClickstreamManager::class))
                        .create()
                )
                    .also { dependency = it }) as T
            }
        }
    }

    entitiesMap[MetricsEventImpl::class] = object : Factory<Any> {
        @Volatile
        private var dependency: Any? = null

        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> create(): T = dependency as? T ?: let {
            synchronized(this) {
                // First use builds the chain MetricsEventImpl, MetricsTracker, ClickstreamManager,
                // NetworkEventSender, taking each factory's lock in that order.
                return (dependency as? T ?: MetricsEventImpl(metricsTracker = (EasyDI.entitiesMap[MetricsTracker::class]
                    ?: throw InstanceNotFoundException(MetricsTracker::class)).create())
                    .also { dependency = it }) as T
            }
        }
    }
}
