/*
 * Registers four factories in the EasyDI map for device fingerprint checks, keyed by class.
 * SystemProperties and FingerprintSdkFactory are built on first create() and cached, while the
 * interactor and CheckDeviceUseCase are rebuilt on every call from whatever the map holds at that
 * moment. Lookups run inside create(), so Context and MetricsEventImpl must be registered before
 * the first request, though not before this function runs.
 */
package modern.payments.crossoversdk.di.module

import android.content.Context
import modern.payments.crossoversdk.bizone.BizoneSdk
import modern.payments.crossoversdk.bizone.BmsSdkSettingsImpl
import modern.payments.crossoversdk.bizone.OkHttpBuilderProvider
import modern.payments.crossoversdk.bizone.SecurityFingerprintInteractor
import modern.payments.crossoversdk.bizone.SecurityFingerprintInteractorImpl
import modern.payments.crossoversdk.bizone.SystemProperties
import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.di.EasyDI
import modern.payments.crossoversdk.di.Factory
import modern.payments.crossoversdk.di.InstanceNotFoundException
import modern.payments.crossoversdk.domain.usecase.CheckDeviceUseCase
import okhttp3.OkHttpClient
import zone.bi.mobile.fingerprint.api.FingerprintSdkFactory

internal fun EasyDI.bizoneModule(okHttpClient: OkHttpClient) {
    entitiesMap[SystemProperties::class] = object : Factory<Any> {
        // Written under the lock and read without it; @Volatile makes the published instance
        // visible to other threads, so the unlocked read is only a fast path.
        @Volatile
        private var dependency: Any? = null

        override fun create(): Any {
            val instance = dependency
            if (instance != null) return instance

            // Two threads that both saw null queue here; the re-read lets the first build the
            // instance and the second return it.
            synchronized(this) {
                val sync = dependency
                if (sync != null) return sync

                val mdependency = SystemProperties()
                this.dependency = mdependency
                return mdependency
            }
        }
    }
    entitiesMap[FingerprintSdkFactory::class] = object : Factory<Any> {
        @Volatile
        private var dependency: Any? = null

        override fun create(): Any {
            val instance = dependency
            if (instance != null) return instance

            synchronized(this) {
                val sync = dependency
                if (sync != null) return sync

                val easyDI = EasyDI
                // Context is resolved on first create(); if it is missing,
                // InstanceNotFoundException escapes, nothing is cached, and a later call retries.
                val context = (easyDI.entitiesMap[Context::class]
                    ?: throw InstanceNotFoundException(Context::class)).create() as Context

                val mdependency = BizoneSdk(
                    /* context = */ context,
                    /* settings = */ BmsSdkSettingsImpl(context),
                    /* okHttpBuilderProvider = */ object : OkHttpBuilderProvider {
                        // Each builder the SDK asks for starts from the shared client's settings,
                        // so changes made to it leave okHttpClient itself untouched.
                        override fun provideBuilder(): OkHttpClient.Builder {
                            return okHttpClient.newBuilder()
                        }
                    }
                ).getFingerprintSdkFactory()

                this.dependency = mdependency
                return mdependency
            }
        }
    }
    entitiesMap[SecurityFingerprintInteractor::class] = object : Factory<Any> {

        // No caching: each call returns a new interactor, though both of its inputs are the cached
        // singletons above.
        override fun create(): Any {

            val easyDI = EasyDI
            return SecurityFingerprintInteractorImpl(
                fingerprintSdkFactory = (easyDI.entitiesMap[FingerprintSdkFactory::class]
                    ?: throw InstanceNotFoundException(FingerprintSdkFactory::class)).create() as FingerprintSdkFactory,
                systemProperties = (easyDI.entitiesMap[SystemProperties::class]
                    ?: throw InstanceNotFoundException(SystemProperties::class)).create() as SystemProperties
            )
        }
    }
    entitiesMap[CheckDeviceUseCase::class] = object : Factory<Any> {

        // Rebuilt per call as well; MetricsEventImpl comes from the clickstream module, so a
        // request before that module is registered throws InstanceNotFoundException.
        override fun create(): Any {

            val easyDI = EasyDI
            return CheckDeviceUseCase(
                fingerprintInteractor = (easyDI.entitiesMap[SecurityFingerprintInteractor::class]
                    ?: throw InstanceNotFoundException(SecurityFingerprintInteractor::class)).create() as SecurityFingerprintInteractor,
                entryPointEvent = (easyDI.entitiesMap[MetricsEventImpl::class]
                    ?: throw InstanceNotFoundException(MetricsEventImpl::class)).create() as MetricsEventImpl
            )
        }
    }
}
