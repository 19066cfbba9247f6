/*
 * Registers the clickstream metrics chain in EasyDI: MetricsEventImpl wraps a MetricsTracker, the
 * tracker wraps a ClickstreamManager, and the manager sends through a NetworkEventSender built on
 * the given OkHttpClient. Each of the four factories builds its instance on first create() and
 * caches it, using a volatile field and a second check under the factory's own lock. Map lookups
 * happen only when create() first runs, so Context and both repositories must be registered by
 * then. Calling this function again installs fresh factories, and the instances cached by the old
 * ones are no longer handed out.
 */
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
    // Built once around the okHttpClient passed in, then shared by the ClickstreamManager.
    entitiesMap[NetworkEventSender::class] = object : Factory<Any> {
        @Volatile
        private var dependency: Any? = null

        override fun create(): Any {
            val instance = dependency
            if (instance != null) return instance

            synchronized(this) {
                val sync = dependency
                if (sync != null) return sync

                val mdependency = NetworkEventSender(okHttpClient)

                dependency = mdependency
                return mdependency
            }
        }
    }

    entitiesMap[ClickstreamManager::class] = object : Factory<Any> {
        @Volatile
        private var dependency: Any? = null

        override fun create(): Any {
            val instance = dependency
            if (instance != null) return instance

            synchronized(this) {
                val sync = dependency
                if (sync != null) return sync

                val easyDI = EasyDI

                // Context and both repositories are resolved here, on first use; if any of them is
                // missing, the exception leaves the lock with dependency still null, so the next
                // call tries again. The environment is the value captured when this module was
                // registered and is not read from the map.
                val mdependency = ClickstreamManager(
                    applicationContext = (easyDI.entitiesMap[Context::class]
                        ?: throw InstanceNotFoundException(Context::class)).create() as Context,
                    networkSender = (easyDI.entitiesMap[NetworkEventSender::class]
                        ?: throw InstanceNotFoundException(NetworkEventSender::class)).create() as NetworkEventSender,
                    settingRepository = (easyDI.entitiesMap[COSettingRepository::class]
                        ?: throw InstanceNotFoundException(COSettingRepository::class)).create() as COSettingRepository,
                    configRepository = (easyDI.entitiesMap[ConfigRepository::class]
                        ?: throw InstanceNotFoundException(ConfigRepository::class)).create() as ConfigRepository,
                    environment = environment
                )

                dependency = mdependency
                return mdependency
            }
        }
    }

    entitiesMap[MetricsTracker::class] = object : Factory<Any> {
        @Volatile
        private var dependency: Any? = null

        // A compact form of the same double check. The volatile read returns a cached tracker
        // without locking. Otherwise, inside synchronized, dependency is read again, a tracker is
        // built only if it is still null, and also stores it. The return exits create() directly
        // from inside the inline lambdas.
        override fun create(): Any = dependency ?: let {
            synchronized(this) {
                return (dependency ?: ClickstreamMetricsTrackerImpl(
                    clickstreamManager = (EasyDI.entitiesMap[ClickstreamManager::class]
                        ?: throw InstanceNotFoundException(ClickstreamManager::class))
                        .create() as ClickstreamManager
                )
                    .also { dependency = it })
            }
        }
    }

    entitiesMap[MetricsEventImpl::class] = object : Factory<Any> {
        @Volatile
        private var dependency: Any? = null

        // The same pattern again. Building the first MetricsEventImpl drives the whole chain,
        // since it asks for the tracker, the tracker asks for the manager, and the manager asks
        // for the sender, each caching its result.
        override fun create(): Any = dependency ?: let {
            synchronized(this) {
                return (dependency ?: MetricsEventImpl(metricsTracker = (EasyDI.entitiesMap[MetricsTracker::class]
                    ?: throw InstanceNotFoundException(MetricsTracker::class)).create() as MetricsTracker)
                    .also { dependency = it })
            }
        }
    }
}
