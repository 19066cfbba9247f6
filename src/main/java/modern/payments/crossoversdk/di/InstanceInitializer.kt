/*
 * Fills the EasyDI container's entitiesMap with one factory per KClass, wiring the Android
 * context, storage, repositories, use cases, network helpers and view models of the SDK. Most
 * factories build their object on the first create() call and return that same instance
 * afterwards, guarded by a volatile field and a second check under a lock. The rest build a new
 * object on every call. Dependencies are looked up in entitiesMap inside create(), so they are
 * resolved only when first requested, and the order in which those factories are registered does
 * not matter among themselves. The module calls (createNetworkDependencies, bizoneModule,
 * authorizationModule, createClickstreamDependencies) run at once, and two of them resolve
 * CustomSslInteractorImpl immediately.
 */
package modern.payments.crossoversdk.di

import retrofit2.converter.gson.GsonConverterFactory

import com.google.gson.GsonBuilder

import android.content.Context

import modern.payments.crossoversdk.CrossoverActivityViewModel
import modern.payments.crossoversdk.api.COEnvironment
import modern.payments.crossoversdk.bizone.SecurityFingerprintInteractor
import modern.payments.crossoversdk.data.AuthService
import modern.payments.crossoversdk.data.AuthServiceImpl
import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.data.network.NullableTypeAdapterFactory
import modern.payments.crossoversdk.data.network.headers.SetCookieHandler
import modern.payments.crossoversdk.data.repository.COSettingRepositoryImpl
import modern.payments.crossoversdk.data.repository.CatalogRepositoryImpl
import modern.payments.crossoversdk.data.repository.ConfigRepositoryImpl
import modern.payments.crossoversdk.data.repository.PaymentRepositoryImpl
import modern.payments.crossoversdk.data.repository.ProductsInCartRepositoryImpl
import modern.payments.crossoversdk.data.source.COCatalogMockDataSource
import modern.payments.crossoversdk.data.source.COPaymentMockDataSource
import modern.payments.crossoversdk.data.source.ConfigMockDataSource
import modern.payments.crossoversdk.data.ssl.CustomSslInteractorImpl
import modern.payments.crossoversdk.data.storage.impl.DefaultSharedPreferences
import modern.payments.crossoversdk.data.storage.impl.SecureSharedPreferences
import modern.payments.crossoversdk.di.module.authorizationModule
import modern.payments.crossoversdk.di.module.bizoneModule
import modern.payments.crossoversdk.di.module.createCatalogDataSource
import modern.payments.crossoversdk.di.module.createClickstreamDependencies
import modern.payments.crossoversdk.di.module.createConfigDataSource
import modern.payments.crossoversdk.di.module.createNetworkDependencies
import modern.payments.crossoversdk.di.module.createOkHttpClient
import modern.payments.crossoversdk.di.module.createPaymentDataSource
import modern.payments.crossoversdk.domain.auth.AuthHandler
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.reducer.impl.COSdkReducerImpl
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.repository.CatalogRepository
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.domain.repository.PaymentRepository
import modern.payments.crossoversdk.domain.repository.ProductsInCartRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.domain.storage.impl.COSdkStorageImpl
import modern.payments.crossoversdk.domain.usecase.CheckDeviceUseCase
import modern.payments.crossoversdk.domain.usecase.GenerateLocalSessionIdUseCase
import modern.payments.crossoversdk.domain.usecase.GetCatalogProductsUseCase
import modern.payments.crossoversdk.domain.usecase.GetMerchantInfoUseCase
import modern.payments.crossoversdk.domain.usecase.GetOrderDataUseCase
import modern.payments.crossoversdk.domain.usecase.GetOrderDetailsUseCase
import modern.payments.crossoversdk.domain.usecase.GetOrderListUseCase
import modern.payments.crossoversdk.domain.usecase.GetProductDetailsUseCase
import modern.payments.crossoversdk.domain.usecase.GetRecommendationsUseCase
import modern.payments.crossoversdk.domain.usecase.GetSessionIdUseCase
import modern.payments.crossoversdk.domain.usecase.LoadCardsUseCase
import modern.payments.crossoversdk.domain.usecase.PayQRUseCase
import modern.payments.crossoversdk.domain.usecase.PrepareSdkFlowUseCase
import modern.payments.crossoversdk.domain.usecase.RegisterOrderUseCase
import modern.payments.crossoversdk.domain.usecase.SdkAuthUseCase
import modern.payments.crossoversdk.presentation.auth.BankMobileAppAuthenticator
import modern.payments.crossoversdk.presentation.auth.BankWebViewAuthenticator
import modern.payments.crossoversdk.presentation.viewmodel.COAmountViewModel
import modern.payments.crossoversdk.presentation.viewmodel.COCatalogViewModel
import modern.payments.crossoversdk.presentation.viewmodel.COOrderDetailsViewModel
import modern.payments.crossoversdk.presentation.viewmodel.COOrderListViewModel
import modern.payments.crossoversdk.presentation.viewmodel.COPaymentViewModel
import modern.payments.crossoversdk.presentation.viewmodel.CardSelectionViewModel
import modern.payments.crossoversdk.presentation.viewmodel.CartViewModel
import modern.payments.crossoversdk.presentation.viewmodel.ErrorViewModel
import modern.payments.crossoversdk.presentation.viewmodel.PhoneNumberAuthViewModel
import modern.payments.crossoversdk.presentation.viewmodel.PhoneNumberFragmentViewModel
import modern.payments.crossoversdk.presentation.viewmodel.ProductDetailsViewModel
import modern.payments.crossoversdk.presentation.viewmodel.SdkFlowViewModel
import modern.payments.crossoversdk.presentation.viewmodel.SuccessViewModel
import modern.payments.crossoversdk.presentation.helper.SelectCardPreparationHelper
import modern.payments.crossoversdk.util.ClearSdkUtil
import modern.payments.crossoversdk.util.ResourceManager
import modern.payments.crossoversdk.util.ResourceManagerImpl
import modern.payments.crossoversdk.util.logging.Logger
import modern.payments.crossoversdk.util.logging.impl.ConsoleLogger
import modern.payments.crossoversdk.util.metrics.clickstream.ClickstreamManager

/**
 * Registers every factory in one pass. context, environment and needLogs are captured by the
 * closures, so cached objects keep the values of this call. environment selects the data sources
 * through the create*DataSource helpers and the network setup. needLogs is passed only to
 * createNetworkDependencies and does not affect the ConsoleLogger registered below. Calling this
 * again assigns fresh factory objects to the same keys, and instances cached by the previous
 * factories are then no longer reachable through entitiesMap.
 */
fun EasyDI.initDependencies(context: Context, environment: COEnvironment, needLogs: Boolean) {
    // Single-instance factories: the value is created once and cached with double-checked locking.
    entitiesMap[Context::class] = object : Factory<Any> {
        // @Volatile makes a fully constructed instance written under the lock visible to threads
        // that read the field on the unlocked fast path. Every cached factory in this function
        // repeats this field and the create() pattern below.
        @Volatile
        private var _dependency: Any? = null

        // Double-checked locking: a fast unlocked read, then a locked re-read, then construction.
        // The value is stored only after construction returns. A constructor that throws therefore
        // caches nothing, and the next call tries again.
        override fun create(): Any {
            // Fast path. Once the value is set, later callers return it without taking the lock.
            _dependency?.let { return it }
            synchronized(this) {
                // Re-check under the lock. Suppose threads T1 and T2 both saw null. T1 builds and
                // stores the value while T2 waits. T2 then finds T1's instance here and returns
                // it, so only one object is ever built.
                _dependency?.let { return it }
                // Returns the context argument captured from initDependencies rather than building
                // anything. Other factories that look up Context::class receive this object.
                return context.also { _dependency = it }
            }
        }
    }

    // Logger is cached like the others, so all consumers share one ConsoleLogger.
    entitiesMap[Logger::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                // Built unconditionally; needLogs does not gate the logger.
                return ConsoleLogger().also { _dependency = it }
            }
        }
    }

    // A single settings repository instance is shared by the use cases, AuthService and
    // PrepareSdkFlowUseCase. Values written through one of them can be read by the others.
    entitiesMap[COSettingRepository::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                return COSettingRepositoryImpl().also { _dependency = it }
            }
        }
    }

    // Plain preferences store. ConfigRepository is its consumer in this function.
    entitiesMap[DefaultSharedPreferences::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                // Context is resolved through the container, not the captured parameter. If no
                // Context entry exists when this first runs, InstanceNotFoundException is thrown.
                // If the entry holds something else, the cast throws ClassCastException.
                val context = (entitiesMap[Context::class] ?: throw InstanceNotFoundException(Context::class)).create() as Context
                return DefaultSharedPreferences(context).also { _dependency = it }
            }
        }
    }

    // Secure preferences store. ClearSdkUtil is its consumer here.
    entitiesMap[SecureSharedPreferences::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                // Looks up Context the same way as DefaultSharedPreferences, so both stores share
                // one context object.
                val androidContext =
                    (entitiesMap[Context::class] ?: throw InstanceNotFoundException(Context::class)).create() as Context
                return SecureSharedPreferences(
                    applicationContext = androidContext
                ).also { _dependency = it }
            }
        }
    }

    // Retrofit converter factory. One Gson configuration is built on first use and then reused.
    entitiesMap[GsonConverterFactory::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                // A fresh GsonBuilder gets the custom adapter factory registered before create().
                // Gson instances are immutable once built, so the adapter must be added at this
                // point.
                val gson = GsonBuilder()
                    .apply {
                        val adapterFactory = NullableTypeAdapterFactory()
                        registerTypeAdapterFactory(adapterFactory)
                    }
                    .create()
                // The Gson instance is wrapped by GsonConverterFactory.create and only the wrapper
                // is cached. The inner Gson is not reachable from the container.
                return GsonConverterFactory.create(gson).also { _dependency = it }
            }
        }
    }

    // Runs eagerly during initialization with the environment and logging flag. The immediate
    // CustomSslInteractorImpl lookups further down depend on entries being in entitiesMap by the
    // time they run.
    createNetworkDependencies(environment, needLogs)

    // Mock configuration source, built from the captured context parameter directly rather than
    // the container's Context entry.
    entitiesMap[ConfigMockDataSource::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                return ConfigMockDataSource(context = context).also { _dependency = it }
            }
        }
    }

    // Configuration repository. Its data source comes from createConfigDataSource(environment),
    // called only on the first create(), so later calls return the same repository and source.
    entitiesMap[ConfigRepository::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                // The second argument is the shared DefaultSharedPreferences instance, resolved
                // when this repository is first built.
                return ConfigRepositoryImpl(
                    createConfigDataSource(environment),
                    (entitiesMap[DefaultSharedPreferences::class]
                        ?: throw InstanceNotFoundException(DefaultSharedPreferences::class)).create() as DefaultSharedPreferences
                ).also { _dependency = it }
            }
        }
    }

    // Mock payment source, built from the captured context.
    entitiesMap[COPaymentMockDataSource::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                return COPaymentMockDataSource(
                    context = context
                ).also { _dependency = it }
            }
        }
    }
    // Payment repository. PayQRUseCase and LoadCardsUseCase share this single instance.
    entitiesMap[PaymentRepository::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                // createPaymentDataSource(environment) is invoked once, inside the lock on first
                // creation.
                return PaymentRepositoryImpl(
                    createPaymentDataSource(environment)
                ).also { _dependency = it }
            }
        }
    }

    // Mock catalog source, built from the captured context.
    entitiesMap[COCatalogMockDataSource::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                return COCatalogMockDataSource(
                    context = context
                ).also { _dependency = it }
            }
        }
    }
    // Catalog repository. The catalog, recommendation, order, product detail and merchant info use
    // cases all receive this one instance.
    entitiesMap[CatalogRepository::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                // The data source is chosen from environment by createCatalogDataSource on first
                // creation only.
                return CatalogRepositoryImpl(
                    createCatalogDataSource(environment)
                ).also { _dependency = it }
            }
        }
    }

    // Shared SDK storage. Every lookup of COSdkStorage::class returns this one object, so the
    // reducer, use cases, AuthService and ClearSdkUtil all read and write the same state.
    entitiesMap[COSdkStorage::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                // COSdkStorageImpl takes no arguments, so it has no dependencies that could be
                // missing.
                return COSdkStorageImpl().also { _dependency = it }
            }
        }
    }

    // Reducer over the shared storage. Because storage is cached, the reducer and the use cases
    // operate on the same instance.
    entitiesMap[COSdkReducer::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                // Storage is resolved on first creation. If that entry has not been registered by
                // then, InstanceNotFoundException is thrown here.
                return COSdkReducerImpl(
                    (entitiesMap[COSdkStorage::class] ?: throw InstanceNotFoundException(COSdkStorage::class)).create() as COSdkStorage
                ).also { _dependency = it }
            }
        }
    }

    // Unlike the factories, this lookup and createOkHttpClient run immediately during
    // initDependencies. If no CustomSslInteractorImpl entry exists at this point, initialization
    // throws InstanceNotFoundException. The two null arguments are passed through as given to
    // createOkHttpClient.
    bizoneModule(
        createOkHttpClient(
            (entitiesMap[CustomSslInteractorImpl::class] ?: throw InstanceNotFoundException(CustomSslInteractorImpl::class)).create() as CustomSslInteractorImpl,
            null, null
        )
    )
    // Runs right after bizoneModule. Entries it registers become visible to factories only when
    // those factories are first created.
    authorizationModule()

    // Cached holder of the five stateful objects it gets. Each argument is the shared instance
    // from its own cached factory, so ClearSdkUtil acts on the same storage, cookies and cart the
    // rest of the SDK uses.
    entitiesMap[ClearSdkUtil::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                // ProductsInCartRepository is registered further down in this function. That is
                // fine because the lookup happens when this factory first runs, not when it is
                // registered.
                return ClearSdkUtil(
                    secureSharedPreferences = (entitiesMap[SecureSharedPreferences::class]
                        ?: throw InstanceNotFoundException(SecureSharedPreferences::class)).create() as SecureSharedPreferences,
                    authHandler = (entitiesMap[AuthHandler::class] ?: throw InstanceNotFoundException(
                        AuthHandler::class
                    )).create() as AuthHandler,
                    setCookieHandler = (entitiesMap[SetCookieHandler::class]
                        ?: throw InstanceNotFoundException(SetCookieHandler::class)).create() as SetCookieHandler,
                    cOSdkStorage = (entitiesMap[COSdkStorage::class] ?: throw InstanceNotFoundException(
                        COSdkStorage::class
                    )).create() as COSdkStorage,
                    productsInCartRepository = (entitiesMap[ProductsInCartRepository::class]
                        ?: throw InstanceNotFoundException(ProductsInCartRepository::class)).create() as ProductsInCartRepository
                ).also { _dependency = it }
            }
        }
    }

    // Resource access backed by the container's Context entry, built once.
    entitiesMap[ResourceManager::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                // Context is resolved through entitiesMap, so it is the same object held by the
                // preferences stores.
                return ResourceManagerImpl(
                    context = (entitiesMap[Context::class]
                        ?: throw InstanceNotFoundException(Context::class)).create() as Context
                ).also { _dependency = it }
            }
        }
    }

    // Not cached: each create() returns a new GetMerchantInfoUseCase. Its three collaborators are
    // still the shared cached instances.
    entitiesMap[GetMerchantInfoUseCase::class] = object : Factory<Any> {
        // The return type is narrowed to GetMerchantInfoUseCase while still satisfying
        // Factory<Any>.
        override fun create(): GetMerchantInfoUseCase {
            // The local variable names do not match the looked-up types. What matters is the value
            // each one holds: the catalog repository, the settings repository and the storage, in
            // that order.
            val selectedOrganizationRepository =
                (entitiesMap[CatalogRepository::class]
                    ?: throw InstanceNotFoundException(CatalogRepository::class)).create() as CatalogRepository
            val merchantRepository =
                (entitiesMap[COSettingRepository::class]
                    ?: throw InstanceNotFoundException(COSettingRepository::class)).create() as COSettingRepository
            val selectOrgInfoRepository =
                (entitiesMap[COSdkStorage::class]
                    ?: throw InstanceNotFoundException(COSdkStorage::class)).create() as COSdkStorage

            // Named arguments map catalog repository, settings and storage to the constructor.
            return GetMerchantInfoUseCase(
                catalogRepository = selectedOrganizationRepository,
                settings = merchantRepository,
                cacheStorage = selectOrgInfoRepository
            )
        }
    }

    // Cart repository with no constructor dependencies, cached so ClearSdkUtil and other consumers
    // share one cart.
    entitiesMap[ProductsInCartRepository::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                return ProductsInCartRepositoryImpl().also { _dependency = it }
            }
        }
    }

    // New use case per call over the shared catalog repository and storage.
    entitiesMap[GetCatalogProductsUseCase::class] = object : Factory<Any> {
        override fun create(): GetCatalogProductsUseCase {
            return GetCatalogProductsUseCase(
                catalogRepository = (entitiesMap[CatalogRepository::class]
                    ?: throw InstanceNotFoundException(CatalogRepository::class)).create() as CatalogRepository,
                cacheStorage = (entitiesMap[COSdkStorage::class] ?: throw InstanceNotFoundException(
                    COSdkStorage::class
                )).create() as COSdkStorage
            )
        }
    }

    // New instance per call. Configuration, catalog and storage are each the single cached
    // instance.
    entitiesMap[GetRecommendationsUseCase::class] = object : Factory<Any> {
        override fun create(): GetRecommendationsUseCase {
            return GetRecommendationsUseCase(
                configRepository = (entitiesMap[ConfigRepository::class]
                    ?: throw InstanceNotFoundException(ConfigRepository::class)).create() as ConfigRepository,
                catalogRepository = (entitiesMap[CatalogRepository::class]
                    ?: throw InstanceNotFoundException(CatalogRepository::class)).create() as CatalogRepository,
                cacheStorage = (entitiesMap[COSdkStorage::class] ?: throw InstanceNotFoundException(
                    COSdkStorage::class
                )).create() as COSdkStorage
            )
        }
    }

    // New instance per call with settings, catalog repository and storage. The repository is
    // passed as "repository".
    entitiesMap[GetOrderListUseCase::class] = object : Factory<Any> {
        override fun create(): GetOrderListUseCase {
            return GetOrderListUseCase(
                settings = (entitiesMap[COSettingRepository::class]
                    ?: throw InstanceNotFoundException(COSettingRepository::class)).create() as COSettingRepository,
                repository = (entitiesMap[CatalogRepository::class]
                    ?: throw InstanceNotFoundException(CatalogRepository::class)).create() as CatalogRepository,
                storage = (entitiesMap[COSdkStorage::class] ?: throw InstanceNotFoundException(
                    COSdkStorage::class
                )).create() as COSdkStorage
            )
        }
    }

    // New instance per call. The payment repository and storage are shared. The fingerprint
    // interactor is resolved from entitiesMap at call time, so its entry must exist when the first
    // PayQRUseCase is requested.
    entitiesMap[PayQRUseCase::class] = object : Factory<Any> {
        override fun create(): PayQRUseCase {
            return PayQRUseCase(
                repository = (entitiesMap[PaymentRepository::class]
                    ?: throw InstanceNotFoundException(PaymentRepository::class)).create() as PaymentRepository,
                cacheStorage = (entitiesMap[COSdkStorage::class] ?: throw InstanceNotFoundException(
                    COSdkStorage::class
                )).create() as COSdkStorage,
                fingerprintInteractor = (entitiesMap[SecurityFingerprintInteractor::class]
                    ?: throw InstanceNotFoundException(SecurityFingerprintInteractor::class)).create() as SecurityFingerprintInteractor
            )
        }
    }

    // Stateless helper with no dependencies. A new one is returned on every create().
    entitiesMap[SelectCardPreparationHelper::class] = object : Factory<Any> {
        override fun create(): SelectCardPreparationHelper {
            return SelectCardPreparationHelper()
        }
    }

    // Cached, so the SDK flow setup shares one instance and captures its dependencies once, on
    // first request.
    entitiesMap[PrepareSdkFlowUseCase::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                // The sub-use-cases and repositories are resolved eagerly here, each returning its
                // own shared instance where that factory caches.
                return PrepareSdkFlowUseCase(
                    generateLocalSessionId = (entitiesMap[GenerateLocalSessionIdUseCase::class]
                        ?: throw InstanceNotFoundException(GenerateLocalSessionIdUseCase::class)).create() as GenerateLocalSessionIdUseCase,
                    checkDeviceUseCase = (entitiesMap[CheckDeviceUseCase::class]
                        ?: throw InstanceNotFoundException(CheckDeviceUseCase::class)).create() as CheckDeviceUseCase,
                    configRepository = (entitiesMap[ConfigRepository::class]
                        ?: throw InstanceNotFoundException(ConfigRepository::class)).create() as ConfigRepository,
                    getMerchantInfoUseCase = lazy { GetMerchantInfoUseCaseProvider() },
                    sslInteractor = (entitiesMap[CustomSslInteractorImpl::class]
                        ?: throw InstanceNotFoundException(CustomSslInteractorImpl::class)).create() as CustomSslInteractorImpl,
                    settingRepository = (entitiesMap[COSettingRepository::class]
                        ?: throw InstanceNotFoundException(COSettingRepository::class)).create() as COSettingRepository,
                    clickstreamManager = (entitiesMap[ClickstreamManager::class]
                        ?: throw InstanceNotFoundException(ClickstreamManager::class)).create() as ClickstreamManager
                ).also { _dependency = it }
            }
        }
    }

    // Cached order data use case combining the session id use case and the shared storage.
    entitiesMap[GetOrderDataUseCase::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                // GetSessionIdUseCase is looked up only on first creation. A missing entry throws
                // and leaves nothing cached, so a later call retries the whole construction.
                return GetOrderDataUseCase(
                    sessionIdUseCase = (entitiesMap[GetSessionIdUseCase::class]
                        ?: throw InstanceNotFoundException(GetSessionIdUseCase::class)).create() as GetSessionIdUseCase,
                    cacheStorage = (entitiesMap[COSdkStorage::class] ?: throw InstanceNotFoundException(
                        COSdkStorage::class
                    )).create() as COSdkStorage
                ).also { _dependency = it }
            }
        }
    }

    // Cached wrapper over the shared catalog repository.
    entitiesMap[GetProductDetailsUseCase::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                return GetProductDetailsUseCase(
                    catalogRepository = (entitiesMap[CatalogRepository::class]
                        ?: throw InstanceNotFoundException(CatalogRepository::class)).create() as CatalogRepository
                ).also { _dependency = it }
            }
        }
    }

    // Cached wrapper over the shared catalog repository, separate from the product details use
    // case.
    entitiesMap[GetOrderDetailsUseCase::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                return GetOrderDetailsUseCase(
                    catalogRepository = (entitiesMap[CatalogRepository::class]
                        ?: throw InstanceNotFoundException(CatalogRepository::class)).create() as CatalogRepository
                ).also { _dependency = it }
            }
        }
    }

    // Cached order registration over catalog, settings and storage. The same instance is handed
    // out for the life of this container.
    entitiesMap[RegisterOrderUseCase::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                return RegisterOrderUseCase(
                    repository = (entitiesMap[CatalogRepository::class]
                        ?: throw InstanceNotFoundException(CatalogRepository::class)).create() as CatalogRepository,
                    settings = (entitiesMap[COSettingRepository::class]
                        ?: throw InstanceNotFoundException(COSettingRepository::class)).create() as COSettingRepository,
                    cacheStorage = (entitiesMap[COSdkStorage::class] ?: throw InstanceNotFoundException(
                        COSdkStorage::class
                    )).create() as COSdkStorage
                ).also { _dependency = it }
            }
        }
    }

    // Cached session id generator over the settings repository. PrepareSdkFlowUseCase receives
    // this same instance.
    entitiesMap[GenerateLocalSessionIdUseCase::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                return GenerateLocalSessionIdUseCase(
                    settings = (entitiesMap[COSettingRepository::class]
                        ?: throw InstanceNotFoundException(COSettingRepository::class)).create() as COSettingRepository
                ).also { _dependency = it }
            }
        }
    }

    // Cached card loader sharing the payment repository with PayQRUseCase.
    entitiesMap[LoadCardsUseCase::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                return LoadCardsUseCase(
                    paymentRepository = (entitiesMap[PaymentRepository::class]
                        ?: throw InstanceNotFoundException(PaymentRepository::class)).create() as PaymentRepository,
                    cacheStorage = (entitiesMap[COSdkStorage::class] ?: throw InstanceNotFoundException(
                        COSdkStorage::class
                    )).create() as COSdkStorage
                ).also { _dependency = it }
            }
        }
    }

    // Cached authentication service. All nine collaborators are resolved together when it is first
    // built, so any one missing entry fails the whole construction with InstanceNotFoundException.
    entitiesMap[AuthService::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: Any? = null

        override fun create(): Any {
            _dependency?.let { return it }
            synchronized(this) {
                _dependency?.let { return it }
                // The lock for this factory stays held while each nested create() runs under its
                // own factory's lock. The dependency graph must stay acyclic: a cycle would
                // re-enter create() on the same thread before _dependency is set, and would
                // recurse without end.
                return AuthServiceImpl(
                    cacheStorage = (entitiesMap[COSdkStorage::class] ?: throw InstanceNotFoundException(
                        COSdkStorage::class
                    )).create() as COSdkStorage,
                    getSessionId = (entitiesMap[GetSessionIdUseCase::class]
                        ?: throw InstanceNotFoundException(GetSessionIdUseCase::class)).create() as GetSessionIdUseCase,
                    sdkAuthUseCase = (entitiesMap[SdkAuthUseCase::class]
                        ?: throw InstanceNotFoundException(SdkAuthUseCase::class)).create() as SdkAuthUseCase,
                    authHandler = (entitiesMap[AuthHandler::class] ?: throw InstanceNotFoundException(
                        AuthHandler::class
                    )).create() as AuthHandler,
                    bankMobileAppAuthenticator = (entitiesMap[BankMobileAppAuthenticator::class]
                        ?: throw InstanceNotFoundException(BankMobileAppAuthenticator::class)).create() as BankMobileAppAuthenticator,
                    bankWebAuthenticator = (entitiesMap[BankWebViewAuthenticator::class]
                        ?: throw InstanceNotFoundException(BankWebViewAuthenticator::class)).create() as BankWebViewAuthenticator,
                    setCookieHandler = (entitiesMap[SetCookieHandler::class]
                        ?: throw InstanceNotFoundException(SetCookieHandler::class)).create() as SetCookieHandler,
                    coSettingRepository = (entitiesMap[COSettingRepository::class]
                        ?: throw InstanceNotFoundException(COSettingRepository::class)).create() as COSettingRepository,
                    authEvent = (entitiesMap[MetricsEventImpl::class]
                        ?: throw InstanceNotFoundException(MetricsEventImpl::class)).create() as MetricsEventImpl
                ).also { _dependency = it }
            }
        }
    }

    // Runs immediately, like the bizoneModule call, with a second OkHttp client built the same way
    // plus the environment. CustomSslInteractorImpl must be registered before this line.
    createClickstreamDependencies(
        createOkHttpClient(
            (entitiesMap[CustomSslInteractorImpl::class]
                ?: throw InstanceNotFoundException(CustomSslInteractorImpl::class)).create() as CustomSslInteractorImpl,
            null,
            null
        ), environment
    )

    // View models are created anew on every request.
    val crossoverActivityViewModelProducer = CrossoverActivityViewModelProvider
    // Each producer takes the view model's dependencies from this container.
    entitiesMap[CrossoverActivityViewModel::class] = object : Factory<Any> {
        // Invokes the producer on every call, so each request yields a separate view model
        // instance.
        override fun create(): Any {
            return crossoverActivityViewModelProducer.invoke()
        }
    }
    // Each producer is captured as a local val and invoked inside create(), the same pattern as
    // the activity view model.
    val sdkFlowViewModelProducer = SdkFlowViewModelProvider
    entitiesMap[SdkFlowViewModel::class] = object : Factory<Any> {
        override fun create(): Any {
            return sdkFlowViewModelProducer.invoke()
        }
    }
    // Phone number fragment view model, produced anew per request.
    val phoneNumberFragmentViewModelProducer = PhoneNumberFragmentViewModelProvider
    entitiesMap[PhoneNumberFragmentViewModel::class] = object : Factory<Any> {
        override fun create(): Any {
            return phoneNumberFragmentViewModelProducer.invoke()
        }
    }
    // Phone number auth view model, produced anew per request.
    val phoneNumberAuthViewModelProducer = PhoneNumberAuthViewModelProvider
    entitiesMap[PhoneNumberAuthViewModel::class] = object : Factory<Any> {
        override fun create(): Any {
            return phoneNumberAuthViewModelProducer.invoke()
        }
    }
    // Amount screen view model, produced anew per request.
    val amountViewModelProducer = COAmountViewModelProvider
    entitiesMap[COAmountViewModel::class] = object : Factory<Any> {
        override fun create(): Any {
            return amountViewModelProducer.invoke()
        }
    }
    // Payment view model. Any shared state it uses comes from cached entries resolved by its
    // producer.
    val paymentViewModelProducer = COPaymentViewModelProvider
    entitiesMap[COPaymentViewModel::class] = object : Factory<Any> {
        override fun create(): Any {
            return paymentViewModelProducer.invoke()
        }
    }
    // Catalog view model, produced anew per request.
    val catalogViewModelProducer = CatalogViewModelProvider
    entitiesMap[COCatalogViewModel::class] = object : Factory<Any> {
        override fun create(): Any {
            return catalogViewModelProducer.invoke()
        }
    }
    // Cart view model, produced anew per request.
    val cartViewModelProducer = CartViewModelProvider
    entitiesMap[CartViewModel::class] = object : Factory<Any> {
        override fun create(): Any {
            return cartViewModelProducer.invoke()
        }
    }
    // Order list view model, produced anew per request.
    val orderListViewModelProducer = OrderListViewModelProvider
    entitiesMap[COOrderListViewModel::class] = object : Factory<Any> {
        override fun create(): Any {
            return orderListViewModelProducer.invoke()
        }
    }
    // Order details view model, produced anew per request.
    val orderDetailsViewModelProducer = OrderDetailsViewModelProvider
    entitiesMap[COOrderDetailsViewModel::class] = object : Factory<Any> {
        override fun create(): Any {
            return orderDetailsViewModelProducer.invoke()
        }
    }
    // Product details view model, produced anew per request.
    val productDetailsViewModelProducer = ProductDetailsViewModelProvider
    entitiesMap[ProductDetailsViewModel::class] = object : Factory<Any> {
        override fun create(): Any {
            return productDetailsViewModelProducer.invoke()
        }
    }
    // Error screen view model, produced anew per request.
    val errorViewModelProducer = ErrorViewModelProvider
    entitiesMap[ErrorViewModel::class] = object : Factory<Any> {
        override fun create(): Any {
            return errorViewModelProducer.invoke()
        }
    }
    // Success screen view model, produced anew per request.
    val successViewModelProducer = SuccessViewModelProvider
    entitiesMap[SuccessViewModel::class] = object : Factory<Any> {
        override fun create(): Any {
            return successViewModelProducer.invoke()
        }
    }
    // The producer for card selection is CardSelectionViewModelInitializer. It is used exactly
    // like the other producers.
    val cardSelectionViewModelProducer = CardSelectionViewModelInitializer
    entitiesMap[CardSelectionViewModel::class] = object : Factory<Any> {
        override fun create(): Any {
            return cardSelectionViewModelProducer.invoke()
        }
    }
}
