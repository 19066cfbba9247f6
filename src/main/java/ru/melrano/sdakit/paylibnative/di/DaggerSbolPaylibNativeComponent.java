package ru.melrano.sdakit.paylibnative.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi;
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibNativeRouter;
import ru.melrano.sdakit.paylibnative.ui.dependencies.PaylibHostRouter;
import ru.melrano.sdakit.paylibnative.ui.di.PaylibHostRouterDependencies;
import ru.melrano.sdakit.paylibnative.ui.di.PaylibNativeModule_PaylibNativeRouterFactory;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibLauncherCallbacks;
import ru.melrano.sdakit.paylibpayment.api.di.PaylibPaymentApi;

/**
 * Object graph of the native payment screens' entry point. The launcher callbacks are created
 * once per component, so the router and the screens it opens share them.
 */
public final class DaggerSbolPaylibNativeComponent implements SbolPaylibNativeComponent {
  private Provider<PaylibLauncherCallbacks> launcherCallbacksProvider;

  private Provider<FinishCodeReceiver> finishCodeReceiverProvider;

  private Provider<PaylibHostRouterDependencies> hostRouterDependenciesProvider;

  private Provider<PaylibNativeRouter> paylibNativeRouterProvider;

  private DaggerSbolPaylibNativeComponent(CoreLoggingApi coreLoggingApiParam,
      CorePlatformApi corePlatformApiParam,
      SbolPaylibNativeDependencies sbolPaylibNativeDependenciesParam) {

    initialize(coreLoggingApiParam, corePlatformApiParam, sbolPaylibNativeDependenciesParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final CoreLoggingApi coreLoggingApiParam,
      final CorePlatformApi corePlatformApiParam,
      final SbolPaylibNativeDependencies sbolPaylibNativeDependenciesParam) {
    Provider<Context> getContextProvider = () -> Preconditions.checkNotNullFromComponent(corePlatformApiParam.getContext());
    Provider<PaylibHostRouter> hostRouterProvider = () -> Preconditions.checkNotNullFromProvides(SbolPaylibNativeModule.INSTANCE.hostRouter(getContextProvider.get()));
    this.launcherCallbacksProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(SbolPaylibNativeModule.INSTANCE.launcherCallbacks()));
    this.finishCodeReceiverProvider = () -> Preconditions.checkNotNullFromProvides(SbolPaylibNativeModule.INSTANCE.finishCodeReceiver(launcherCallbacksProvider.get()));
    this.hostRouterDependenciesProvider = () -> Preconditions.checkNotNullFromProvides(SbolPaylibNativeModule.INSTANCE.hostRouterDependencies(sbolPaylibNativeDependenciesParam));
    Provider<LoggerFactory> getLoggerFactoryProvider = () -> Preconditions.checkNotNullFromComponent(coreLoggingApiParam.getLoggerFactory());
    this.paylibNativeRouterProvider = DoubleCheck.provider(PaylibNativeModule_PaylibNativeRouterFactory.create(getContextProvider, hostRouterProvider, finishCodeReceiverProvider, launcherCallbacksProvider, hostRouterDependenciesProvider, getLoggerFactoryProvider));
  }

  @Override
  public PaylibNativeRouter getPaylibNativeRouter() {
    return paylibNativeRouterProvider.get();
  }

  @Override
  public FinishCodeReceiver getFinishCodeReceiver() {
    return finishCodeReceiverProvider.get();
  }

  @Override
  public PaylibHostRouterDependencies getHostRouterDependencies() {
    return hostRouterDependenciesProvider.get();
  }

  public static final class Builder {
    private CoreAnalyticsApi coreAnalyticsApi;

    private CoreLoggingApi coreLoggingApi;

    private CorePlatformApi corePlatformApi;

    private ThreadingCoroutineApi threadingCoroutineApi;

    private PaylibPaymentApi paylibPaymentApi;

    private SbolPaylibNativeDependencies sbolPaylibNativeDependencies;

    private Builder() {
    }

    public Builder coreAnalyticsApi(CoreAnalyticsApi coreAnalyticsApi) {
      this.coreAnalyticsApi = Preconditions.checkNotNull(coreAnalyticsApi);
      return this;
    }

    public Builder coreLoggingApi(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = Preconditions.checkNotNull(coreLoggingApi);
      return this;
    }

    public Builder corePlatformApi(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = Preconditions.checkNotNull(corePlatformApi);
      return this;
    }

    public Builder threadingCoroutineApi(ThreadingCoroutineApi threadingCoroutineApi) {
      this.threadingCoroutineApi = Preconditions.checkNotNull(threadingCoroutineApi);
      return this;
    }

    public Builder paylibPaymentApi(PaylibPaymentApi paylibPaymentApi) {
      this.paylibPaymentApi = Preconditions.checkNotNull(paylibPaymentApi);
      return this;
    }

    public Builder sbolPaylibNativeDependencies(
        SbolPaylibNativeDependencies sbolPaylibNativeDependencies) {
      this.sbolPaylibNativeDependencies = Preconditions.checkNotNull(sbolPaylibNativeDependencies);
      return this;
    }

    public SbolPaylibNativeComponent build() {
      Preconditions.checkBuilderRequirement(coreAnalyticsApi, CoreAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(threadingCoroutineApi, ThreadingCoroutineApi.class);
      Preconditions.checkBuilderRequirement(paylibPaymentApi, PaylibPaymentApi.class);
      Preconditions.checkBuilderRequirement(sbolPaylibNativeDependencies, SbolPaylibNativeDependencies.class);
      return new DaggerSbolPaylibNativeComponent(coreLoggingApi, corePlatformApi, sbolPaylibNativeDependencies);
    }
  }
}
