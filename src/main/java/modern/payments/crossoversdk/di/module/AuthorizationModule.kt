/*
 * Registers lazy factories in EasyDI.entitiesMap for the SDK's authentication graph. This covers
 * the bank authentication contract, the auth handler, the three authenticators that
 * EmissionAuthImpl combines, the login manager, and the session-id and SDK-auth use cases.
 * Registering only stores factories, so an entry may depend on ones added later in this function
 * or by other modules, as long as all of them are in the map before the first create(). Each
 * create() resolves its constructor arguments through the map, so requesting EmissionsAuth builds
 * AuthHandler, the three authenticators and their own dependencies in one call.
 */
package modern.payments.crossoversdk.di.module

import android.content.Context

import modern.payments.crossoversdk.bizone.SecurityFingerprintInteractor
import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.di.EasyDI
import modern.payments.crossoversdk.di.Factory
import modern.payments.crossoversdk.di.InstanceNotFoundException
import modern.payments.crossoversdk.domain.auth.AuthHandler
import modern.payments.crossoversdk.domain.auth.AuthHandlerImpl
import modern.payments.crossoversdk.domain.auth.EmissionAuthImpl
import modern.payments.crossoversdk.domain.auth.EmissionsAuth
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.repository.PaymentRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.domain.usecase.GetSessionIdUseCase
import modern.payments.crossoversdk.domain.usecase.SdkAuthUseCase
import modern.payments.crossoversdk.presentation.auth.BankMobileAppAuthenticator
import modern.payments.crossoversdk.presentation.auth.BankWebViewAuthenticator
import modern.payments.crossoversdk.presentation.auth.BiometricAuthenticator
import modern.payments.crossoversdk.presentation.auth.contract.BankAuthenticationContract
import modern.payments.crossoversdk.presentation.auth.contract.impl.BankAuthenticationContractImpl
import modern.payments.clientBle.sidAuthorization.SidLoginManager

// Each factory lazily builds its instance once, guarded by double-checked locking.
fun EasyDI.authorizationModule() {
    // The entry is keyed by the interface, so lookups must use BankAuthenticationContract::class,
    // not the Impl class. create() narrows the return type, but the map still holds Factory<Any>,
    // so every reader casts, as the lookups below do.
    this.entitiesMap[BankAuthenticationContract::class] = object : Factory<Any> {
        // Volatile makes an instance written inside the lock visible to threads that read
        // _dependency on the unlocked fast path.
        @Volatile
        private var _dependency: BankAuthenticationContract? = null

        override fun create(): BankAuthenticationContract {
            // Once an instance exists, the left side returns it without locking. Two threads that
            // both read null queue on synchronized(this), and the repeated check lets only the
            // first of them construct.
            return _dependency ?: synchronized(this) {
                _dependency ?: BankAuthenticationContractImpl().also {
                    // Storing the instance before returning it means every later call, from any
                    // thread, gets this same instance.
                    _dependency = it
                }
            }
        }
    }

    // AuthHandler needs a Context entry that this function does not register, so another module
    // must add it before AuthHandler is first requested.
    this.entitiesMap[AuthHandler::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: AuthHandler? = null

        override fun create(): AuthHandler {
            return _dependency ?: synchronized(this) {
                // If the Context lookup throws, the exception leaves the lock with _dependency
                // still null, so the next call tries again rather than caching a failure.
                _dependency ?: AuthHandlerImpl(
                    ((entitiesMap[Context::class]
                        ?: throw InstanceNotFoundException(Context::class)).create()) as Context
                ).also { _dependency = it }
            }
        }
    }

    // EmissionsAuth depends on factories registered further down, which works only because nothing
    // is resolved until create() runs.
    this.entitiesMap[EmissionsAuth::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: EmissionsAuth? = null

        override fun create(): EmissionsAuth {
            return _dependency ?: synchronized(this) {
                // Each argument's create() runs while this lock is held and takes that factory's
                // own lock. Because the AuthHandler factory caches its instance, EmissionAuthImpl,
                // BiometricAuthenticator and BankMobileAppAuthenticator all share one handler.
                _dependency ?: EmissionAuthImpl(
                    authHandler = (entitiesMap[AuthHandler::class]
                        ?: throw InstanceNotFoundException(AuthHandler::class)).create() as AuthHandler,
                    biometricAuthenticator = (entitiesMap[BiometricAuthenticator::class]
                        ?: throw InstanceNotFoundException(BiometricAuthenticator::class)).create() as BiometricAuthenticator,
                    bankMobileAppAuthenticator = (entitiesMap[BankMobileAppAuthenticator::class]
                        ?: throw InstanceNotFoundException(BankMobileAppAuthenticator::class)).create() as BankMobileAppAuthenticator,
                    bankWebViewAuthenticator = (entitiesMap[BankWebViewAuthenticator::class]
                        ?: throw InstanceNotFoundException(BankWebViewAuthenticator::class)).create() as BankWebViewAuthenticator,
                ).also { _dependency = it }
            }
        }
    }

    // Built with no arguments. Within this module, only BankMobileAppAuthenticator requests it.
    this.entitiesMap[SidLoginManager::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: SidLoginManager? = null

        override fun create(): SidLoginManager {
            return _dependency ?: synchronized(this) {
                _dependency ?: SidLoginManager().also {
                    _dependency = it
                }
            }
        }
    }

    // This factory pulls from six entries. COSettingRepository, COSdkStorage and MetricsEventImpl
    // are not registered here, so if one is missing, the error surfaces on first use rather than
    // at registration.
    this.entitiesMap[BankMobileAppAuthenticator::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: BankMobileAppAuthenticator? = null

        override fun create(): BankMobileAppAuthenticator {
            return _dependency ?: synchronized(this) {
                _dependency ?: BankMobileAppAuthenticator(
                    bankAuthenticationContract = (entitiesMap[BankAuthenticationContract::class]
                        ?: throw InstanceNotFoundException(BankAuthenticationContract::class)).create() as BankAuthenticationContract,
                    authHandler = (entitiesMap[AuthHandler::class]
                        ?: throw InstanceNotFoundException(AuthHandler::class)).create() as AuthHandler,
                    sidLoginManager = (entitiesMap[SidLoginManager::class]
                        ?: throw InstanceNotFoundException(SidLoginManager::class)).create() as SidLoginManager,
                    sdkSettings = (entitiesMap[COSettingRepository::class]
                        ?: throw InstanceNotFoundException(COSettingRepository::class)).create() as COSettingRepository,
                    sdkStorage = (entitiesMap[COSdkStorage::class]
                        ?: throw InstanceNotFoundException(COSdkStorage::class)).create() as COSdkStorage,
                    authEvent = (EasyDI.entitiesMap[MetricsEventImpl::class]
                        ?: throw InstanceNotFoundException(MetricsEventImpl::class)).create() as MetricsEventImpl
                ).also { _dependency = it }
            }
        }
    }

    // Receives the same cached AuthHandler as EmissionAuthImpl and BankMobileAppAuthenticator.
    this.entitiesMap[BiometricAuthenticator::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: BiometricAuthenticator? = null

        override fun create(): BiometricAuthenticator {
            return _dependency ?: synchronized(this) {
                _dependency ?: BiometricAuthenticator(
                    authHandler = (entitiesMap[AuthHandler::class]
                        ?: throw InstanceNotFoundException(AuthHandler::class)).create() as AuthHandler
                ).also { _dependency = it }
            }
        }
    }

    // Depends only on COSdkReducer, which must be registered by another module.
    this.entitiesMap[BankWebViewAuthenticator::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: BankWebViewAuthenticator? = null

        override fun create(): BankWebViewAuthenticator {
            return _dependency ?: synchronized(this) {
                _dependency ?: BankWebViewAuthenticator(
                    reducer = (entitiesMap[COSdkReducer::class]
                        ?: throw InstanceNotFoundException(COSdkReducer::class)).create() as COSdkReducer
                ).also { _dependency = it }
            }
        }
    }

    // Needs PaymentRepository and COSdkStorage, and this function registers neither.
    this.entitiesMap[GetSessionIdUseCase::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: GetSessionIdUseCase? = null

        override fun create(): GetSessionIdUseCase {
            return _dependency ?: synchronized(this) {
                _dependency ?: GetSessionIdUseCase(
                    repository = (entitiesMap[PaymentRepository::class]
                        ?: throw InstanceNotFoundException(PaymentRepository::class)).create() as PaymentRepository,
                    cacheStorage = (entitiesMap[COSdkStorage::class]
                        ?: throw InstanceNotFoundException(COSdkStorage::class)).create() as COSdkStorage,
                ).also { _dependency = it }
            }
        }
    }

    // Once cached, this instance keeps the four collaborators it got at first use, so later
    // replacing an entry in the map does not affect it.
    this.entitiesMap[SdkAuthUseCase::class] = object : Factory<Any> {
        @Volatile
        private var _dependency: SdkAuthUseCase? = null

        override fun create(): SdkAuthUseCase {
            return _dependency ?: synchronized(this) {
                // All four arguments come from other modules. If any of them is absent,
                // construction aborts with InstanceNotFoundException and the factory stays empty,
                // so a later call can retry.
                _dependency ?: SdkAuthUseCase(
                    fingerprintInteractor = (entitiesMap[SecurityFingerprintInteractor::class]
                        ?: throw InstanceNotFoundException(SecurityFingerprintInteractor::class)).create() as SecurityFingerprintInteractor,
                    paymentRepository = (entitiesMap[PaymentRepository::class]
                        ?: throw InstanceNotFoundException(PaymentRepository::class)).create() as PaymentRepository,
                    settings = (entitiesMap[COSettingRepository::class]
                        ?: throw InstanceNotFoundException(COSettingRepository::class)).create() as COSettingRepository,
                    cacheStorage = (entitiesMap[COSdkStorage::class]
                        ?: throw InstanceNotFoundException(COSdkStorage::class)).create() as COSdkStorage
                ).also { _dependency = it }
            }
        }
    }
}
