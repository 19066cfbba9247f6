package ru.melrano.sdakit.paylibpayment.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers;
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi;
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager;
import ru.melrano.sdakit.core.config.domain.UUIDProvider;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.core.network.di.CoreNetworkApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock;
import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider;
import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags;
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider;
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider;
import ru.melrano.sdakit.paylibpayment.api.domain.PaymentModel;
import ru.melrano.sdakit.paylibpayment.dependencies.PaylibPaymentInternalDependencies;
import ru.melrano.sdakit.paylibpayment.domain.config.PaylibPaymentInternalConfig;
import ru.melrano.sdakit.paylibpayment.domain.network.PaylibInvoiceNetworkClient;
import ru.melrano.sdakit.paylibpayment.domain.network.data.PaylibNetworkClient;
import ru.melrano.sdakit.paylibpayment.domain.network.data.PaylibNetworkSettings;
import ru.melrano.sdakit.paylibpayment.domain.network.data.PaylibTokenWatcher;

/**
 * Object graph of the payment component. The scoped clients and the model are created once per
 * component and shared.
 */
public final class DaggerPaylibPaymentComponent implements PaylibPaymentComponent {
  private Provider<PaylibTokenWatcher> providePaylibTokenWatcherProvider;

  private Provider<PaylibNetworkClient> provideNetworkClientProvider;

  private Provider<PaylibInvoiceNetworkClient> provideInvoiceNetworkClientProvider;

  private Provider<PaymentModel> provideModelProvider;

  private DaggerPaylibPaymentComponent(CoreLoggingApi coreLoggingApiParam,
      CoreNetworkApi coreNetworkApiParam, ThreadingCoroutineApi threadingCoroutineApiParam,
      ThreadingRxApi threadingRxApiParam, CorePlatformApi corePlatformApiParam,
      CoreConfigApi coreConfigApiParam, PaylibPaymentDependencies paylibPaymentDependenciesParam) {

    initialize(coreLoggingApiParam, coreNetworkApiParam, threadingCoroutineApiParam, threadingRxApiParam, corePlatformApiParam, coreConfigApiParam, paylibPaymentDependenciesParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final CoreLoggingApi coreLoggingApiParam,
      final CoreNetworkApi coreNetworkApiParam,
      final ThreadingCoroutineApi threadingCoroutineApiParam,
      final ThreadingRxApi threadingRxApiParam, final CorePlatformApi corePlatformApiParam,
      final CoreConfigApi coreConfigApiParam,
      final PaylibPaymentDependencies paylibPaymentDependenciesParam) {
    Provider<LoggerFactory> getLoggerFactoryProvider = () -> Preconditions.checkNotNullFromComponent(coreLoggingApiParam.getLoggerFactory());
    Provider<PaylibTokenProvider> getTokenProvider = () -> Preconditions.checkNotNullFromComponent(paylibPaymentDependenciesParam.getTokenProvider());
    Provider<RxSchedulers> getRxSchedulersProvider = () -> Preconditions.checkNotNullFromComponent(threadingRxApiParam.getRxSchedulers());
    Provider<PlatformClock> getClockProvider = () -> Preconditions.checkNotNullFromComponent(corePlatformApiParam.getClock());
    this.providePaylibTokenWatcherProvider = DoubleCheck.provider(PaylibPaymentModule_ProvidePaylibTokenWatcher$ru_evlatix_assistant_paylib_paymentFactory.create(getTokenProvider, getRxSchedulersProvider, getClockProvider, getLoggerFactoryProvider));
    Provider<OkHttpClient> getSecureHttpClientProvider = () -> Preconditions.checkNotNullFromComponent(coreNetworkApiParam.getSecureHttpClient());
    Provider<BackendUrlProvider> getBackendUrlProvider = () -> Preconditions.checkNotNullFromComponent(paylibPaymentDependenciesParam.getBackendUrlProvider());
    Provider<PaylibNetworkSettings> networkSettingsProvider = PaylibPaymentModule.INSTANCE::networkSettings;
    Provider<FeatureFlagManager> getFeatureFlagManagerProvider = () -> Preconditions.checkNotNullFromComponent(coreConfigApiParam.getFeatureFlagManager());
    Provider<PayLibPaymentFeatureFlags> paylibPaymentFeatureFlagProvider = PaylibPaymentModule_PaylibPaymentFeatureFlagFactory.create(getFeatureFlagManagerProvider);
    this.provideNetworkClientProvider = DoubleCheck.provider(PaylibPaymentModule_ProvideNetworkClient$ru_evlatix_assistant_paylib_paymentFactory.create(getSecureHttpClientProvider, providePaylibTokenWatcherProvider, getBackendUrlProvider, getLoggerFactoryProvider, networkSettingsProvider, paylibPaymentFeatureFlagProvider));
    Provider<PaylibClientInfoProvider> getClientInfoProvider = () -> Preconditions.checkNotNullFromComponent(paylibPaymentDependenciesParam.getClientInfoProvider());
    Provider<UUIDProvider> getUuidProvider = () -> Preconditions.checkNotNullFromComponent(coreConfigApiParam.getUuidProvider());
    Provider<PaylibPaymentDependencies> paylibPaymentDependenciesProvider = () -> paylibPaymentDependenciesParam;
    Provider<PaylibPaymentInternalDependencies> internalDependenciesProvider = PaylibPaymentModule_InternalDependenciesProviderFactory.create(paylibPaymentDependenciesProvider);
    Provider<PaylibPaymentInternalConfig> internalConfigProvider = PaylibPaymentModule_InternalConfigFactory.create(internalDependenciesProvider);
    this.provideInvoiceNetworkClientProvider = DoubleCheck.provider(PaylibPaymentModule_ProvideInvoiceNetworkClient$ru_evlatix_assistant_paylib_paymentFactory.create(provideNetworkClientProvider, getClientInfoProvider, getUuidProvider, paylibPaymentFeatureFlagProvider, internalConfigProvider, getLoggerFactoryProvider));
    Provider<CoroutineDispatchers> getCoroutineDispatchersProvider = () -> Preconditions.checkNotNullFromComponent(threadingCoroutineApiParam.getCoroutineDispatchers());
    this.provideModelProvider = DoubleCheck.provider(PaylibPaymentModule_ProvideModel$ru_evlatix_assistant_paylib_paymentFactory.create(provideInvoiceNetworkClientProvider, getCoroutineDispatchersProvider, getLoggerFactoryProvider));
  }

  @Override
  public PaymentModel getModel() {
    return provideModelProvider.get();
  }

  public static final class Builder {
    private CoreLoggingApi coreLoggingApi;

    private CoreNetworkApi coreNetworkApi;

    private ThreadingCoroutineApi threadingCoroutineApi;

    private ThreadingRxApi threadingRxApi;

    private CorePlatformApi corePlatformApi;

    private CoreConfigApi coreConfigApi;

    private PaylibPaymentDependencies paylibPaymentDependencies;

    private Builder() {
    }

    public Builder coreLoggingApi(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = Preconditions.checkNotNull(coreLoggingApi);
      return this;
    }

    public Builder coreNetworkApi(CoreNetworkApi coreNetworkApi) {
      this.coreNetworkApi = Preconditions.checkNotNull(coreNetworkApi);
      return this;
    }

    public Builder threadingCoroutineApi(ThreadingCoroutineApi threadingCoroutineApi) {
      this.threadingCoroutineApi = Preconditions.checkNotNull(threadingCoroutineApi);
      return this;
    }

    public Builder threadingRxApi(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = Preconditions.checkNotNull(threadingRxApi);
      return this;
    }

    public Builder corePlatformApi(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = Preconditions.checkNotNull(corePlatformApi);
      return this;
    }

    public Builder coreConfigApi(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = Preconditions.checkNotNull(coreConfigApi);
      return this;
    }

    public Builder paylibPaymentDependencies(PaylibPaymentDependencies paylibPaymentDependencies) {
      this.paylibPaymentDependencies = Preconditions.checkNotNull(paylibPaymentDependencies);
      return this;
    }

    public PaylibPaymentComponent build() {
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(coreNetworkApi, CoreNetworkApi.class);
      Preconditions.checkBuilderRequirement(threadingCoroutineApi, ThreadingCoroutineApi.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(paylibPaymentDependencies, PaylibPaymentDependencies.class);
      return new DaggerPaylibPaymentComponent(coreLoggingApi, coreNetworkApi, threadingCoroutineApi, threadingRxApi, corePlatformApi, coreConfigApi, paylibPaymentDependencies);
    }
  }
}
