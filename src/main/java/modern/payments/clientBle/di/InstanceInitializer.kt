/*
 * Wires the SDK's object graph by registering one builder lambda per type, plus two Logger entries
 * told apart by qualifier, in the root locator of EasyDI. Each lambda calls a private create
 * function that builds the implementation and pulls its dependencies back out of the same locator
 * with resolve. Two HTTP stacks come out of it: BleApiClient builds on CustomSslInteractorImpl,
 * and the shared OkHttpClient, built with UnsafeSslInteractorImpl, feeds UnsafeCallBleApiClient,
 * FilesApiClient and the fingerprint SDK. Both stacks share one Interceptor and one
 * GsonConverterFactory. Nothing here resolves a type; all resolution happens inside the lambdas.
 */
package modern.payments.clientBle.di

import android.content.Context

import zone.bi.mobile.fingerprint.api.FingerprintSdkFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import modern.payments.clientBle.bizone.BizoneSdk
import modern.payments.clientBle.bizone.BmsSdkSettingsImpl
import modern.payments.clientBle.bizone.OkHttpBuilderProvider
import modern.payments.clientBle.bizone.SecurityFingerprintInteractor
import modern.payments.clientBle.bizone.SecurityFingerprintInteractorImpl
import modern.payments.crossoversdk.bizone.SystemProperties
import modern.payments.clientBle.data.manager.BleManagerImpl
import modern.payments.clientBle.data.manager.BoardingStateManagerImpl
import modern.payments.clientBle.data.manager.CardDataManagerImpl
import modern.payments.clientBle.data.manager.RemoteFilesManagerImpl
import modern.payments.clientBle.data.network.api.BleApi
import modern.payments.clientBle.data.network.api.RemoteFilesApi
import modern.payments.clientBle.data.network.api.UnsafeCallBleApi
import modern.payments.clientBle.data.network.client.BleApiClient
import modern.payments.clientBle.data.network.client.FilesApiClient
import modern.payments.clientBle.data.network.client.UnsafeCallBleApiClient
import modern.payments.clientBle.data.network.client.headers.B3HeaderBuilder
import modern.payments.clientBle.data.network.client.headers.HttpHeadersHandler
import modern.payments.clientBle.data.network.client.headers.SetCookieHandler
import modern.payments.clientBle.data.network.client.headers.UserIdManager
import modern.payments.clientBle.data.network.client.headers.XPodStickyHandler
import modern.payments.clientBle.data.network.client.headers.impl.B3HeaderBuilderImpl
import modern.payments.clientBle.data.network.client.headers.impl.HttpHeadersHandlerImpl
import modern.payments.clientBle.data.network.client.headers.impl.SetCookieHandlerImpl
import modern.payments.clientBle.data.network.client.headers.impl.UserIdManagerImpl
import modern.payments.clientBle.data.network.client.headers.impl.XPodStickyHandlerImpl
import modern.payments.clientBle.data.network.client.provider.interceptorProvider
import modern.payments.clientBle.data.network.client.provider.provideGsonConverterFactory
import modern.payments.clientBle.data.network.client.provider.unsafeOkhttpProvider
import modern.payments.clientBle.data.network.client.ssl.impl.CustomSslInteractorImpl
import modern.payments.clientBle.data.network.client.ssl.impl.UnsafeSslInteractorImpl
import modern.payments.clientBle.data.network.util.NetworkStatusChecker
import modern.payments.clientBle.data.provider.MerchantDataProviderImpl
import modern.payments.clientBle.data.repository.BleApiRepositoryImpl
import modern.payments.clientBle.data.repository.ConfigRepositoryImpl
import modern.payments.clientBle.data.repository.RemoteFilesRepositoryImpl
import modern.payments.clientBle.data.storage.MemoryStorage
import modern.payments.clientBle.data.storage.datastore.SecurePreferences
import modern.payments.clientBle.data.storage.impl.DefaultSharedPreferences
import modern.payments.clientBle.data.storage.impl.MemoryStorageImpl
import modern.payments.clientBle.data.storage.impl.SecurePreferencesImpl
import modern.payments.clientBle.di.qualifier.Qualifier
import modern.payments.clientBle.domain.auth.AuthHandler
import modern.payments.clientBle.domain.auth.EmissionAuthImpl
import modern.payments.clientBle.domain.auth.EmissionsAuth
import modern.payments.clientBle.domain.manager.BleManager
import modern.payments.clientBle.domain.manager.BoardingStateManager
import modern.payments.clientBle.domain.manager.CardDataManager
import modern.payments.clientBle.domain.manager.RemoteFilesManager
import modern.payments.clientBle.domain.provider.MerchantDataProvider
import modern.payments.clientBle.domain.repository.BleApiRepository
import modern.payments.clientBle.domain.repository.ConfigRepository
import modern.payments.clientBle.domain.repository.RemoteFilesRepository
import modern.payments.clientBle.domain.usecase.BankAuthUseCase
import modern.payments.clientBle.domain.usecase.CheckDeviceUseCase
import modern.payments.clientBle.domain.usecase.GenerateLocalSessionIdUseCase
import modern.payments.clientBle.domain.usecase.GetBleConfigUseCase
import modern.payments.clientBle.domain.usecase.GetDeviceInfoUseCase
import modern.payments.clientBle.domain.usecase.GetListTokensModelUseCase
import modern.payments.clientBle.domain.usecase.GetSessionIdUseCase
import modern.payments.clientBle.domain.usecase.SdkAuthUseCase
import modern.payments.clientBle.presentation.contract.BankAuthenticationContract
import modern.payments.clientBle.presentation.contract.impl.BankAuthenticationContractImpl
import modern.payments.clientBle.presentation.reducer.ClientBleOfflinePaymentModeReducer
import modern.payments.clientBle.presentation.reducer.ClientBlePaymentModeReducer
import modern.payments.clientBle.presentation.viewModel.ClientBleOfflinePaymentViewModel
import modern.payments.clientBle.presentation.viewModel.ClientBlePaymentCardSelectionViewModel
import modern.payments.clientBle.presentation.viewModel.ClientBlePaymentViewModel
import modern.payments.clientBle.presentation.viewModel.PhoneNumberAuthViewModel
import modern.payments.clientBle.presentation.viewModel.PhoneNumberFragmentViewModel
import modern.payments.clientBle.sidAuthorization.SidLoginManager
import modern.payments.clientBle.util.ClearSdkUtil
import modern.payments.clientBle.util.ResourceManager
import modern.payments.clientBle.util.ResourceManagerImpl
import modern.payments.clientBle.util.auth.AuthHandlerImpl
import modern.payments.clientBle.util.auth.authenticators.BankMobileAppAuthenticator
import modern.payments.clientBle.util.auth.authenticators.BankWebAuthenticator
import modern.payments.clientBle.util.auth.authenticators.BiometricAuthenticator
import modern.payments.clientBle.util.auth.authenticators.NmtCoordinator
import modern.payments.clientBle.util.auth.authenticators.NmtCoordinatorImpl
import modern.payments.clientBle.util.logging.Logger
import modern.payments.clientBle.util.logging.impl.ConsoleLogger
import modern.payments.clientBle.util.logging.impl.MemoryLogger

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.converter.gson.GsonConverterFactory

/**
 * Takes the host Context and a CoroutineScope from the caller. The Context is registered as the
 * Context type and also handed straight to a few builders. The scope is captured only by the
 * BoardingStateManager lambda. Lambdas here refer to types registered further down:
 * BoardingStateManager resolves ConfigRepository, registered at a later line. So these builders
 * can only succeed once resolution runs after the whole function has finished registering.
 */
internal fun EasyDI.initDependencies(
    sdkContext: Context,
    boardingScope: CoroutineScope,
) {
    // Registers the given Context unchanged. ResourceManager, DefaultSharedPreferences,
    // AuthHandler and the fingerprint SDK resolve it from here. BleManager, NetworkStatusChecker
    // and SecurePreferences receive sdkContext directly, which is the same object.
    rootLocator.registerSingleton(Context::class, null) { createContext(context = sdkContext) }

    rootLocator.registerSingleton(MerchantDataProvider::class, null) { createMerchantDataProvider() }
    rootLocator.registerSingleton(ResourceManager::class, null) { createResourceManager(di = this) }
    rootLocator.registerSingleton(CardDataManager::class, null) { createCardDataManager() }
    // boardingScope is captured by this lambda, so the BoardingStateManager gets the scope passed
    // to initDependencies and not one created here.
    rootLocator.registerSingleton(BoardingStateManager::class, null) { createBoardingStateManager(scope = boardingScope) }
    rootLocator.registerSingleton(BleManager::class, null) { createBleManager(context = sdkContext) }
    rootLocator.registerSingleton(RemoteFilesManager::class, null) { createRemoteFilesManager(di = this) }

    rootLocator.registerFactory(ClientBlePaymentModeReducer::class, null) { createClientBlePaymentModeReducer() }
    rootLocator.registerFactory(ClientBleOfflinePaymentModeReducer::class, null) { createClientBleOfflinePaymentModeReducer() }

    rootLocator.registerFactory(GenerateLocalSessionIdUseCase::class, null) { createGenerateLocalSessionIdUseCase() }

    rootLocator.registerFactory(ClientBlePaymentViewModel::class, null) { createClientBlePaymentViewModel() }
    rootLocator.registerFactory(ClientBlePaymentCardSelectionViewModel::class, null) { createClientBlePaymentCardSelectionViewModel() }
    rootLocator.registerFactory(ClientBleOfflinePaymentViewModel::class, null) { createClientBleOfflinePaymentViewModel() }
    rootLocator.registerFactory(PhoneNumberFragmentViewModel::class, null) { createPhoneNumberFragmentViewModel() }
    rootLocator.registerFactory(PhoneNumberAuthViewModel::class, null) { createPhoneNumberAuthViewModel() }

    // Network section. The Interceptor is registered once and resolved by both OkHttpClient and
    // BleApiClient, so the same header handling applies on both HTTP stacks.
    rootLocator.registerSingleton(Interceptor::class, null) { createInterceptor() }
    rootLocator.registerSingleton(OkHttpClient::class, null) { createOkHttpClient() }
    rootLocator.registerSingleton(BleApiClient::class, null) { createBleApiClient() }
    rootLocator.registerSingleton(UnsafeCallBleApiClient::class, null) { createUnsafeCallBleApiClient() }
    rootLocator.registerSingleton(GsonConverterFactory::class, null) { createGsonConverterFactory() }
    rootLocator.registerSingleton(HttpHeadersHandler::class, null) { createHttpHeadersHandler() }
    rootLocator.registerSingleton(NetworkStatusChecker::class, null) { createNetworkStatusChecker(context = sdkContext) }
    rootLocator.registerSingleton(SetCookieHandler::class, null) { createSetCookieHandler() }
    rootLocator.registerSingleton(XPodStickyHandler::class, null) { createXPodStickyHandler() }
    rootLocator.registerSingleton(UserIdManager::class, null) { createUserIdManager() }
    rootLocator.registerSingleton(B3HeaderBuilder::class, null) { createB3HeaderBuilder() }
    // The two SSL interactors are registered under their concrete classes, not a shared interface.
    // Callers therefore pick one by class: CustomSslInteractorImpl for BleApiClient,
    // UnsafeSslInteractorImpl for OkHttpClient.
    rootLocator.registerSingleton(CustomSslInteractorImpl::class, null) { createCustomSslInteractor() }
    rootLocator.registerSingleton(UnsafeSslInteractorImpl::class, null) { createUnsafeSslInteractor() }
    rootLocator.registerSingleton(BleApi::class, null) { createBleApi() }
    rootLocator.registerSingleton(UnsafeCallBleApi::class, null) { createUnsafeCallBleApi() }
    rootLocator.registerSingleton(RemoteFilesApi::class, null) { createRemoteFilesApi() }
    rootLocator.registerSingleton(DefaultSharedPreferences::class, null) { createDefaultSharedPreferences() }
    rootLocator.registerSingleton(MemoryStorage::class, null) { createMemoryStorage() }
    rootLocator.registerSingleton(SecurePreferences::class, null) { createSecurePreferences(context = sdkContext) }
    // BleApiRepository is registered with registerFactory while its three dependencies use
    // registerSingleton. The use cases below resolve it each time they are built.
    rootLocator.registerFactory(BleApiRepository::class, null) { createBleApiRepository() }
    rootLocator.registerSingleton(ConfigRepository::class, null) { createConfigRepository() }
    rootLocator.registerSingleton(RemoteFilesRepository::class, null) { createRemoteFilesRepository() }

    rootLocator.registerFactory(GetSessionIdUseCase::class, null) { createGetSessionIdUseCase() }
    rootLocator.registerFactory(SdkAuthUseCase::class, null) { createSdkAuthUseCase() }
    rootLocator.registerFactory(GetListTokensModelUseCase::class, null) { createGetListTokensModelUseCase() }
    rootLocator.registerFactory(GetDeviceInfoUseCase::class, null) { createGetDeviceInfoUseCase() }
    rootLocator.registerFactory(GetBleConfigUseCase::class, null) { createGetBleConfigUseCase() }

    rootLocator.registerSingleton(BankAuthenticationContract::class, null) { createBankAuthenticationContract() }
    rootLocator.registerSingleton(NmtCoordinator::class, null) { createNmtCoordinator() }
    rootLocator.registerSingleton(AuthHandler::class, null) { createAuthHandler() }
    rootLocator.registerSingleton(SidLoginManager::class, null) { createSidLoginManager() }
    rootLocator.registerSingleton(BankMobileAppAuthenticator::class, null) { createBankMobileAppAuthenticator() }
    rootLocator.registerSingleton(BankWebAuthenticator::class, null) { createBankWebAuthenticator() }
    rootLocator.registerSingleton(BiometricAuthenticator::class, null) { createBiometricAuthenticator() }
    // The fingerprint SDK factory is the only builder here that receives the EasyDI receiver as an
    // argument. It needs the receiver because it keeps a lookup for OkHttpClient inside an object
    // that outlives this call.
    rootLocator.registerSingleton(FingerprintSdkFactory::class, null) { createFingerprintSdkFactory(di = this) }
    rootLocator.registerFactory(CheckDeviceUseCase::class, null) { createCheckDeviceUseCase() }
    rootLocator.registerFactory(ClearSdkUtil::class, null) { createClearSdkUtil() }
    rootLocator.registerFactory(EmissionsAuth::class, null) { createEmissionsAuth() }
    rootLocator.registerFactory(BankAuthUseCase::class, null) { createBankAuthUseCase() }
    rootLocator.registerSingleton(SystemProperties::class, null) { createSystemProperties() }
    rootLocator.registerSingleton(SecurityFingerprintInteractor::class, null) { createSecurityFingerprintInteractor() }

    // Both loggers share the Logger type and are told apart by their qualifier
    rootLocator.registerSingleton(Logger::class, Qualifier(value = "ConsoleLogger")) { createConsoleLogger() }
    // No Logger is registered under a null qualifier. Anyone resolving Logger must name one of
    // these two qualifier strings.
    rootLocator.registerSingleton(Logger::class, Qualifier(value = "MemoryLogger")) { createMemoryLogger() }
}

/**
 * Identity builder: it returns the Context captured at registration so Context can be resolved
 * like any other type.
 */
private fun createContext(context: Context): Context {
    return context
}

private fun createMerchantDataProvider(): MerchantDataProvider {
    return MerchantDataProviderImpl()
}

/**
 * Reads Context through the EasyDI instance passed in rather than through EasyDI directly, as
 * createRemoteFilesManager also does.
 */
private fun createResourceManager(di: EasyDI): ResourceManager {
    return ResourceManagerImpl(context = di.rootLocator.resolve(Context::class, null))
}

/**
 * Card data draws on both stores: SecurePreferences and DefaultSharedPreferences.
 */
private fun createCardDataManager(): CardDataManager {
    return CardDataManagerImpl(
        securePreferences = EasyDI.rootLocator.resolve(SecurePreferences::class, null),
        defaultSharedPreferences = EasyDI.rootLocator.resolve(DefaultSharedPreferences::class, null),
    )
}

/**
 * The boarding state depends on ConfigRepository. Building it therefore pulls in the whole config
 * chain: UnsafeCallBleApi, OkHttpClient, Interceptor and RemoteFilesManager.
 */
private fun createBoardingStateManager(scope: CoroutineScope): BoardingStateManager {
    return BoardingStateManagerImpl(
        customSharedPreferences = EasyDI.rootLocator.resolve(DefaultSharedPreferences::class, null),
        configRepository = EasyDI.rootLocator.resolve(ConfigRepository::class, null),
        boardingScope = scope,
    )
}

/**
 * Obtained through a static accessor on BleManagerImpl instead of a constructor, with the raw
 * sdkContext.
 */
private fun createBleManager(context: Context): BleManager {
    return BleManagerImpl.getBleManager(context = context)
}

/**
 * The IO dispatcher is fixed here rather than resolved, so RemoteFilesManagerImpl cannot be given
 * a different dispatcher through the locator.
 */
private fun createRemoteFilesManager(di: EasyDI): RemoteFilesManager {
    return RemoteFilesManagerImpl(
        defaultSharedPreferences = di.rootLocator.resolve(DefaultSharedPreferences::class, null),
        repository = di.rootLocator.resolve(RemoteFilesRepository::class, null),
        context = di.rootLocator.resolve(Context::class, null),
        ioDispatcher = Dispatchers.IO,
    )
}

private fun createClientBlePaymentModeReducer(): ClientBlePaymentModeReducer {
    return ClientBlePaymentModeReducer()
}

private fun createClientBleOfflinePaymentModeReducer(): ClientBleOfflinePaymentModeReducer {
    return ClientBleOfflinePaymentModeReducer()
}

private fun createGenerateLocalSessionIdUseCase(): GenerateLocalSessionIdUseCase {
    return GenerateLocalSessionIdUseCase(merchantData = EasyDI.rootLocator.resolve(MerchantDataProvider::class, null))
}

/**
 * The online payment screen's view model needs seven collaborators. Resolving it builds
 * ConfigRepository, BleManager and the bank authentication contract if they do not exist yet.
 */
private fun createClientBlePaymentViewModel(): ClientBlePaymentViewModel {
    return ClientBlePaymentViewModel(
        reducer = EasyDI.rootLocator.resolve(ClientBlePaymentModeReducer::class, null),
        configRepository = EasyDI.rootLocator.resolve(ConfigRepository::class, null),
        merchantDataProvider = EasyDI.rootLocator.resolve(MerchantDataProvider::class, null),
        bankAuthenticationContract = EasyDI.rootLocator.resolve(BankAuthenticationContract::class, null),
        memoryStorage = EasyDI.rootLocator.resolve(MemoryStorage::class, null),
        nmtCoordinator = EasyDI.rootLocator.resolve(NmtCoordinator::class, null),
        bleManager = EasyDI.rootLocator.resolve(BleManager::class, null),
    )
}

private fun createClientBlePaymentCardSelectionViewModel(): ClientBlePaymentCardSelectionViewModel {
    return ClientBlePaymentCardSelectionViewModel(
        cardDataManager = EasyDI.rootLocator.resolve(CardDataManager::class, null),
        memoryStorage = EasyDI.rootLocator.resolve(MemoryStorage::class, null),
    )
}

/**
 * Compared with the online view model, the offline one takes AuthHandler and drops
 * BankAuthenticationContract and NmtCoordinator.
 */
private fun createClientBleOfflinePaymentViewModel(): ClientBleOfflinePaymentViewModel {
    return ClientBleOfflinePaymentViewModel(
        reducer = EasyDI.rootLocator.resolve(ClientBleOfflinePaymentModeReducer::class, null),
        memoryStorage = EasyDI.rootLocator.resolve(MemoryStorage::class, null),
        authHandler = EasyDI.rootLocator.resolve(AuthHandler::class, null),
        merchantDataProvider = EasyDI.rootLocator.resolve(MerchantDataProvider::class, null),
        configRepository = EasyDI.rootLocator.resolve(ConfigRepository::class, null),
        bleManager = EasyDI.rootLocator.resolve(BleManager::class, null),
    )
}

private fun createPhoneNumberFragmentViewModel(): PhoneNumberFragmentViewModel {
    return PhoneNumberFragmentViewModel(
        nmtCoordinator = EasyDI.rootLocator.resolve(NmtCoordinator::class, null),
        configRepository = EasyDI.rootLocator.resolve(ConfigRepository::class, null)
    )
}

/**
 * MemoryStorage is passed under the parameter name sdkStorage here, while the other view models
 * call it memoryStorage.
 */
private fun createPhoneNumberAuthViewModel(): PhoneNumberAuthViewModel {
    return PhoneNumberAuthViewModel(
        configRepository = EasyDI.rootLocator.resolve(ConfigRepository::class, null),
        nmtCoordinator = EasyDI.rootLocator.resolve(NmtCoordinator::class, null),
        sdkStorage = EasyDI.rootLocator.resolve(MemoryStorage::class, null),
        merchantDataProvider = EasyDI.rootLocator.resolve(MerchantDataProvider::class, null),
        authHandler = EasyDI.rootLocator.resolve(AuthHandler::class, null),
    )
}

/**
 * The interceptor is produced by interceptorProvider around HttpHeadersHandler. All header logic
 * (cookies, XPod sticky, user id, B3 builder) reaches requests only through this object.
 */
private fun createInterceptor(): Interceptor {
    return interceptorProvider(
        httpHeadersHandler = EasyDI.rootLocator.resolve(HttpHeadersHandler::class, null),
    )
}

/**
 * The shared OkHttpClient pairs the common Interceptor with UnsafeSslInteractorImpl. Config calls,
 * remote file downloads and every builder the fingerprint SDK obtains all start from this client.
 */
private fun createOkHttpClient(): OkHttpClient {
    return unsafeOkhttpProvider(
        interceptor = EasyDI.rootLocator.resolve(Interceptor::class, null),
        sslInteractor = EasyDI.rootLocator.resolve(UnsafeSslInteractorImpl::class, null),
    )
}

/**
 * BleApiClient does not take the shared OkHttpClient. It receives the SSL interactor and
 * interceptor separately and assembles its own client from them.
 */
private fun createBleApiClient(): BleApiClient {
    return BleApiClient(
        sslInteractor = EasyDI.rootLocator.resolve(CustomSslInteractorImpl::class, null),
        interceptor = EasyDI.rootLocator.resolve(Interceptor::class, null),
        gsonConverterFactory = EasyDI.rootLocator.resolve(GsonConverterFactory::class, null),
    )
}

private fun createUnsafeCallBleApiClient(): UnsafeCallBleApiClient {
    return UnsafeCallBleApiClient(
        okHttpClient = EasyDI.rootLocator.resolve(OkHttpClient::class, null),
        gsonConverterFactory = EasyDI.rootLocator.resolve(GsonConverterFactory::class, null),
    )
}

private fun createGsonConverterFactory(): GsonConverterFactory {
    return provideGsonConverterFactory()
}

/**
 * Gathers the header collaborators. MerchantDataProvider and ResourceManager are also needed, so
 * building the Interceptor already constructs ResourceManager and with it resolves Context.
 */
private fun createHttpHeadersHandler(): HttpHeadersHandler {
    return HttpHeadersHandlerImpl(
        setCookieHandler = EasyDI.rootLocator.resolve(SetCookieHandler::class, null),
        xPodStickyHandler = EasyDI.rootLocator.resolve(XPodStickyHandler::class, null),
        userIdManager = EasyDI.rootLocator.resolve(UserIdManager::class, null),
        b3HeaderBuilder = EasyDI.rootLocator.resolve(B3HeaderBuilder::class, null),
        merchantDataProvider = EasyDI.rootLocator.resolve(MerchantDataProvider::class, null),
        resourceManager = EasyDI.rootLocator.resolve(ResourceManager::class, null),
    )
}

private fun createNetworkStatusChecker(context: Context): NetworkStatusChecker {
    return NetworkStatusChecker(context = context)
}

/**
 * Cookie handling is backed by SecurePreferences, while UserIdManager below uses
 * DefaultSharedPreferences.
 */
private fun createSetCookieHandler(): SetCookieHandler {
    return SetCookieHandlerImpl(
        securePreferences = EasyDI.rootLocator.resolve(SecurePreferences::class, null),
    )
}

private fun createXPodStickyHandler(): XPodStickyHandler {
    return XPodStickyHandlerImpl()
}

private fun createUserIdManager(): UserIdManager {
    return UserIdManagerImpl(
        customSharedPreferences = EasyDI.rootLocator.resolve(DefaultSharedPreferences::class, null),
    )
}

private fun createB3HeaderBuilder(): B3HeaderBuilder {
    return B3HeaderBuilderImpl()
}

/**
 * The custom SSL interactor depends on ConfigRepository. The BleApi chain therefore runs BleApi →
 * CustomSslInteractorImpl → ConfigRepository → UnsafeCallBleApi → OkHttpClient →
 * UnsafeSslInteractorImpl. Config is reached over the other HTTP stack, so this chain has no
 * cycle.
 */
private fun createCustomSslInteractor(): CustomSslInteractorImpl {
    return CustomSslInteractorImpl(
        configRepository = EasyDI.rootLocator.resolve(ConfigRepository::class, null),
    )
}

private fun createUnsafeSslInteractor(): UnsafeSslInteractorImpl {
    return UnsafeSslInteractorImpl()
}

/**
 * Constructs its own BleApiClient with the same three dependencies instead of resolving the
 * registered BleApiClient. The BleApi comes from a BleApiClient object distinct from the one a
 * BleApiClient lookup returns.
 */
private fun createBleApi(): BleApi {
    return BleApiClient(
        sslInteractor = EasyDI.rootLocator.resolve(CustomSslInteractorImpl::class, null),
        interceptor = EasyDI.rootLocator.resolve(Interceptor::class, null),
        gsonConverterFactory = EasyDI.rootLocator.resolve(GsonConverterFactory::class, null),
    ).bleApiClient
}

/**
 * Same pattern as createBleApi: a fresh UnsafeCallBleApiClient is built and only its API property
 * is kept.
 */
private fun createUnsafeCallBleApi(): UnsafeCallBleApi {
    return UnsafeCallBleApiClient(
        okHttpClient = EasyDI.rootLocator.resolve(OkHttpClient::class, null),
        gsonConverterFactory = EasyDI.rootLocator.resolve(GsonConverterFactory::class, null),
    ).unsafeCallBleApiClient
}

/**
 * Remote file downloads use the shared OkHttpClient, so they go through UnsafeSslInteractorImpl
 * and not CustomSslInteractorImpl.
 */
private fun createRemoteFilesApi(): RemoteFilesApi {
    return FilesApiClient(
        okHttpClient = EasyDI.rootLocator.resolve(OkHttpClient::class, null),
        gsonConverterFactory = EasyDI.rootLocator.resolve(GsonConverterFactory::class, null),
    ).filesApiClient
}

/**
 * Takes Context from the locator, unlike SecurePreferences below, which receives sdkContext
 * directly.
 */
private fun createDefaultSharedPreferences(): DefaultSharedPreferences {
    return DefaultSharedPreferences(
        context = EasyDI.rootLocator.resolve(Context::class, null),
    )
}

private fun createMemoryStorage(): MemoryStorage {
    return MemoryStorageImpl()
}

private fun createSecurePreferences(context: Context): SecurePreferences {
    return SecurePreferencesImpl(context = context)
}

/**
 * The repository reads BleApi, so its first resolution triggers the whole BleApi chain described
 * at createCustomSslInteractor.
 */
private fun createBleApiRepository(): BleApiRepository {
    return BleApiRepositoryImpl(
        bleApi = EasyDI.rootLocator.resolve(BleApi::class, null),
        memoryStorage = EasyDI.rootLocator.resolve(MemoryStorage::class, null),
        cardDataManager = EasyDI.rootLocator.resolve(CardDataManager::class, null),
    )
}

/**
 * Config repository combines three sources: the UnsafeCallBleApi endpoint,
 * DefaultSharedPreferences and RemoteFilesManager. RemoteFilesManager itself resolves
 * RemoteFilesRepository, RemoteFilesApi and the shared OkHttpClient.
 */
private fun createConfigRepository(): ConfigRepository {
    return ConfigRepositoryImpl(
        unsafeCallBleApi = EasyDI.rootLocator.resolve(UnsafeCallBleApi::class, null),
        sharedPreferences = EasyDI.rootLocator.resolve(DefaultSharedPreferences::class, null),
        filesManager = EasyDI.rootLocator.resolve(RemoteFilesManager::class, null),
    )
}

private fun createRemoteFilesRepository(): RemoteFilesRepository {
    return RemoteFilesRepositoryImpl(
        remoteFilesApi = EasyDI.rootLocator.resolve(RemoteFilesApi::class, null),
    )
}

private fun createGetSessionIdUseCase(): GetSessionIdUseCase {
    return GetSessionIdUseCase(
        merchantDataProvider = EasyDI.rootLocator.resolve(MerchantDataProvider::class, null),
        bleApiRepository = EasyDI.rootLocator.resolve(BleApiRepository::class, null),
    )
}

/**
 * SDK authentication links the network repository with BoardingStateManager, which in turn holds
 * the boardingScope given to initDependencies.
 */
private fun createSdkAuthUseCase(): SdkAuthUseCase {
    return SdkAuthUseCase(
        bleApiRepository = EasyDI.rootLocator.resolve(BleApiRepository::class, null),
        boardingStateManager = EasyDI.rootLocator.resolve(BoardingStateManager::class, null),
    )
}

private fun createGetListTokensModelUseCase(): GetListTokensModelUseCase {
    return GetListTokensModelUseCase(
        bleApiRepository = EasyDI.rootLocator.resolve(BleApiRepository::class, null),
    )
}

/**
 * Device info and CheckDeviceUseCase both go through SecurityFingerprintInteractor. Either one
 * causes the BizoneSdk factory to be built on first resolution.
 */
private fun createGetDeviceInfoUseCase(): GetDeviceInfoUseCase {
    return GetDeviceInfoUseCase(
        fingerprintInteractor = EasyDI.rootLocator.resolve(SecurityFingerprintInteractor::class, null),
    )
}

private fun createGetBleConfigUseCase(): GetBleConfigUseCase {
    return GetBleConfigUseCase(
        configRepository = EasyDI.rootLocator.resolve(ConfigRepository::class, null),
    )
}

private fun createBankAuthenticationContract(): BankAuthenticationContract {
    return BankAuthenticationContractImpl()
}

private fun createNmtCoordinator(): NmtCoordinator {
    return NmtCoordinatorImpl()
}

/**
 * Only Context is needed. AuthHandler is then shared by the offline and phone-number view models,
 * the authenticators, ClearSdkUtil, EmissionsAuth and BankAuthUseCase.
 */
private fun createAuthHandler(): AuthHandler {
    return AuthHandlerImpl(
        context = EasyDI.rootLocator.resolve(Context::class, null),
    )
}

private fun createSidLoginManager(): SidLoginManager {
    return SidLoginManager()
}

/**
 * The bank app authenticator has the widest set of inputs among the authenticators. It is the only
 * one that uses SidLoginManager and MemoryStorage.
 */
private fun createBankMobileAppAuthenticator(): BankMobileAppAuthenticator {
    return BankMobileAppAuthenticator(
        bankAuthenticationContract = EasyDI.rootLocator.resolve(BankAuthenticationContract::class, null),
        authHandler = EasyDI.rootLocator.resolve(AuthHandler::class, null),
        sidLoginManager = EasyDI.rootLocator.resolve(SidLoginManager::class, null),
        merchantDataProvider = EasyDI.rootLocator.resolve(MerchantDataProvider::class, null),
        memoryStorage = EasyDI.rootLocator.resolve(MemoryStorage::class, null),
    )
}

private fun createBankWebAuthenticator(): BankWebAuthenticator {
    return BankWebAuthenticator(
        configRepository = EasyDI.rootLocator.resolve(ConfigRepository::class, null),
        coordinator = EasyDI.rootLocator.resolve(NmtCoordinator::class, null),
    )
}

/**
 * Biometric authentication reuses the same AuthHandler and BankAuthenticationContract as the bank
 * app authenticator.
 */
private fun createBiometricAuthenticator(): BiometricAuthenticator {
    return BiometricAuthenticator(
        authHandler = EasyDI.rootLocator.resolve(AuthHandler::class, null),
        bankAuthenticationContract = EasyDI.rootLocator.resolve(BankAuthenticationContract::class, null),
    )
}

private fun createFingerprintSdkFactory(di: EasyDI): FingerprintSdkFactory {
    // Context is resolved once, when the factory is built. OkHttpClient, by contrast, is looked up
    // again on every provideBuilder call.
    val context = EasyDI.rootLocator.resolve(Context::class, null)
    // The SDK builds its HTTP client from a builder of the registered OkHttpClient
    val okHttpBuilderProvider = object : OkHttpBuilderProvider {
        // newBuilder on an OkHttp client returns a builder that starts from that client's
        // settings. Changes the SDK makes to the builder produce a new client and leave the
        // registered OkHttpClient untouched.
        override fun provideBuilder(): OkHttpClient.Builder {
            return di.rootLocator.resolve(OkHttpClient::class, null).newBuilder()
        }
    }
    // BizoneSdk is built only to take its fingerprintSdkFactory; the BizoneSdk object itself is
    // not registered. Its settings are built from the same Context.
    return BizoneSdk(
        context = context,
        settings = BmsSdkSettingsImpl(context = context),
        dependencies = okHttpBuilderProvider,
    ).fingerprintSdkFactory
}

private fun createCheckDeviceUseCase(): CheckDeviceUseCase {
    return CheckDeviceUseCase(
        fingerprintInteractor = EasyDI.rootLocator.resolve(SecurityFingerprintInteractor::class, null),
    )
}

/**
 * Collects the stateful holders (AuthHandler, cookies, BleManager, boarding state,
 * SecurePreferences and config), so one utility can act on all of them.
 */
private fun createClearSdkUtil(): ClearSdkUtil {
    return ClearSdkUtil(
        authHandler = EasyDI.rootLocator.resolve(AuthHandler::class, null),
        setCookieHandler = EasyDI.rootLocator.resolve(SetCookieHandler::class, null),
        bleManager = EasyDI.rootLocator.resolve(BleManager::class, null),
        boardingManager = EasyDI.rootLocator.resolve(BoardingStateManager::class, null),
        securePreferences = EasyDI.rootLocator.resolve(SecurePreferences::class, null),
        configRepository = EasyDI.rootLocator.resolve(ConfigRepository::class, null),
    )
}

/**
 * EmissionsAuth receives all three authenticators, while BankAuthUseCase below gets only the
 * mobile-app and web ones, without biometric.
 */
private fun createEmissionsAuth(): EmissionsAuth {
    return EmissionAuthImpl(
        authHandler = EasyDI.rootLocator.resolve(AuthHandler::class, null),
        bankMobileAppAuthenticator = EasyDI.rootLocator.resolve(BankMobileAppAuthenticator::class, null),
        bankWebAppAuthenticator = EasyDI.rootLocator.resolve(BankWebAuthenticator::class, null),
        biometricAuthenticator = EasyDI.rootLocator.resolve(BiometricAuthenticator::class, null),
    )
}

private fun createBankAuthUseCase(): BankAuthUseCase {
    return BankAuthUseCase(
        authHandler = EasyDI.rootLocator.resolve(AuthHandler::class, null),
        bankMobileAppAuthenticator = EasyDI.rootLocator.resolve(BankMobileAppAuthenticator::class, null),
        bankWebAuthenticator = EasyDI.rootLocator.resolve(BankWebAuthenticator::class, null),
    )
}

private fun createSystemProperties(): SystemProperties {
    return SystemProperties()
}

/**
 * Combines the fingerprint SDK factory with SystemProperties. SystemProperties is imported from
 * the crossoversdk package rather than clientBle.
 */
private fun createSecurityFingerprintInteractor(): SecurityFingerprintInteractor {
    return SecurityFingerprintInteractorImpl(
        fingerprintSdkFactory = EasyDI.rootLocator.resolve(FingerprintSdkFactory::class, null),
        systemProperties = EasyDI.rootLocator.resolve(SystemProperties::class, null),
    )
}

/**
 * The two Logger builders take no dependencies. Each is reached only through its qualifier
 * registered in initDependencies.
 */
private fun createConsoleLogger(): Logger {
    return ConsoleLogger()
}

private fun createMemoryLogger(): Logger {
    return MemoryLogger()
}
