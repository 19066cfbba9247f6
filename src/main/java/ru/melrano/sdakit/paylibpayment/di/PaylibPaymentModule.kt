package ru.melrano.sdakit.paylibpayment.di

import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.config.domain.UUIDProvider
import ru.melrano.sdakit.core.config.domain.getFeatureFlag
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.network.di.Secured
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock
import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider
import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider
import ru.melrano.sdakit.paylibpayment.api.domain.PaymentModel
import ru.melrano.sdakit.paylibpayment.dependencies.AdditionalPaylibPaymentDependencies
import ru.melrano.sdakit.paylibpayment.dependencies.InternalConfigProvider
import ru.melrano.sdakit.paylibpayment.dependencies.PaylibPaymentInternalDependencies
import ru.melrano.sdakit.paylibpayment.domain.PaymentModelImpl
import ru.melrano.sdakit.paylibpayment.domain.config.PaylibPaymentInternalConfig
import ru.melrano.sdakit.paylibpayment.domain.network.PaylibInvoiceNetworkClient
import ru.melrano.sdakit.paylibpayment.domain.network.data.PaylibNetworkClient
import ru.melrano.sdakit.paylibpayment.domain.network.data.PaylibNetworkSettings
import ru.melrano.sdakit.paylibpayment.domain.network.data.PaylibTokenWatcher

/**
 * Provides the payment model and the backend clients under it. The provider names carry the
 * module suffix the given factories call.
 */
@Module
object PaylibPaymentModule {

    @Provides
    fun internalDependenciesProvider(
        paylibPaymentDependencies: PaylibPaymentDependencies
    ): PaylibPaymentInternalDependencies = object : PaylibPaymentInternalDependencies {
        override val configProvider: InternalConfigProvider? =
            (paylibPaymentDependencies as? AdditionalPaylibPaymentDependencies)?.configProvider
    }

    @Provides
    fun internalConfig(dependencies: PaylibPaymentInternalDependencies): PaylibPaymentInternalConfig =
        PaylibPaymentInternalConfig(dependencies.configProvider?.provide())

    @Provides
    fun paylibPaymentFeatureFlag(featureFlagManager: FeatureFlagManager): PayLibPaymentFeatureFlags =
        featureFlagManager.getFeatureFlag() ?: object : PayLibPaymentFeatureFlags {}

    @Provides
    fun networkSettings(): PaylibNetworkSettings = PaylibNetworkSettings()

    @Provides
    @ProjectScope
    @JvmName("providePaylibTokenWatcher\$ru_evlatix_assistant_paylib_payment")
    fun providePaylibTokenWatcher(
        tokenProvider: PaylibTokenProvider,
        schedulers: RxSchedulers,
        clock: PlatformClock,
        loggerFactory: LoggerFactory,
    ): PaylibTokenWatcher = PaylibTokenWatcher(tokenProvider, schedulers, clock, loggerFactory)

    @Provides
    @ProjectScope
    @JvmName("provideNetworkClient\$ru_evlatix_assistant_paylib_payment")
    fun provideNetworkClient(
        @Secured okHttpClient: OkHttpClient,
        tokenWatcher: PaylibTokenWatcher,
        backendUrlProvider: BackendUrlProvider,
        loggerFactory: LoggerFactory,
        networkSettings: PaylibNetworkSettings,
        featureFlags: PayLibPaymentFeatureFlags,
    ): PaylibNetworkClient =
        PaylibNetworkClient(okHttpClient, tokenWatcher, backendUrlProvider, loggerFactory, networkSettings, featureFlags)

    @Provides
    @ProjectScope
    @JvmName("provideInvoiceNetworkClient\$ru_evlatix_assistant_paylib_payment")
    fun provideInvoiceNetworkClient(
        networkClient: PaylibNetworkClient,
        clientInfoProvider: PaylibClientInfoProvider,
        uuidProvider: UUIDProvider,
        featureFlags: PayLibPaymentFeatureFlags,
        internalConfig: PaylibPaymentInternalConfig,
        loggerFactory: LoggerFactory,
    ): PaylibInvoiceNetworkClient = PaylibInvoiceNetworkClient(
        networkClient, clientInfoProvider, uuidProvider, featureFlags, internalConfig, loggerFactory
    )

    @Provides
    @ProjectScope
    @JvmName("provideModel\$ru_evlatix_assistant_paylib_payment")
    fun provideModel(
        invoiceNetworkClient: PaylibInvoiceNetworkClient,
        dispatchers: CoroutineDispatchers,
        loggerFactory: LoggerFactory,
    ): PaymentModel = PaymentModelImpl(invoiceNetworkClient, dispatchers, loggerFactory)
}
