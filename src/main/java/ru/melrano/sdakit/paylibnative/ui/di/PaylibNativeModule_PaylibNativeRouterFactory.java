/*
 * Builds the PaylibNativeRouter for Dagger from six injected providers. get() resolves each
 * provider in the order of the constructor's parameters, since Java evaluates arguments left to
 * right, and passes the values to the static paylibNativeRouter method. That method hands them to
 * PaylibNativeProviders.PaylibNativeProvidersHolder rather than to a module instance, and it
 * rejects a null result. The factory keeps only the providers, so whether a router is shared or
 * rebuilt on each get() depends on the holder and on any scoping around this factory.
 */
package ru.melrano.sdakit.paylibnative.ui.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibNativeRouter;
import ru.melrano.sdakit.paylibnative.ui.dependencies.PaylibHostRouter;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibLauncherCallbacks;

public final class PaylibNativeModule_PaylibNativeRouterFactory implements Factory<PaylibNativeRouter> {
  /**
   * Providers are stored here, not resolved, so no dependency is created until get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PaylibHostRouter> hostRouterProvider;

  private final Provider<FinishCodeReceiver> finishCodeReceiverProvider;

  private final Provider<PaylibLauncherCallbacks> launcherCallbacksProvider;

  private final Provider<PaylibHostRouterDependencies> hostRouterDependenciesProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public PaylibNativeModule_PaylibNativeRouterFactory(Provider<Context> contextProvider,
      Provider<PaylibHostRouter> hostRouterProvider,
      Provider<FinishCodeReceiver> finishCodeReceiverProvider,
      Provider<PaylibLauncherCallbacks> launcherCallbacksProvider,
      Provider<PaylibHostRouterDependencies> hostRouterDependenciesProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.hostRouterProvider = hostRouterProvider;
    this.finishCodeReceiverProvider = finishCodeReceiverProvider;
    this.launcherCallbacksProvider = launcherCallbacksProvider;
    this.hostRouterDependenciesProvider = hostRouterDependenciesProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public PaylibNativeRouter get() {
    // Each get() calls every provider's get() again and then calls the holder again; with unscoped
    // providers this yields fresh dependencies for each router request.
    return paylibNativeRouter(contextProvider.get(), hostRouterProvider.get(), finishCodeReceiverProvider.get(), launcherCallbacksProvider.get(), hostRouterDependenciesProvider.get(), loggerFactoryProvider.get());
  }

  public static PaylibNativeModule_PaylibNativeRouterFactory create(Provider<Context> contextProvider,
      Provider<PaylibHostRouter> hostRouterProvider,
      Provider<FinishCodeReceiver> finishCodeReceiverProvider,
      Provider<PaylibLauncherCallbacks> launcherCallbacksProvider,
      Provider<PaylibHostRouterDependencies> hostRouterDependenciesProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new PaylibNativeModule_PaylibNativeRouterFactory(contextProvider, hostRouterProvider, finishCodeReceiverProvider, launcherCallbacksProvider, hostRouterDependenciesProvider, loggerFactoryProvider);
  }

  /**
   * Static entry point that works without a factory instance; checkNotNullFromProvides throws
   * NullPointerException if the holder returns null, so callers never receive a null router.
   */
  public static PaylibNativeRouter paylibNativeRouter(Context context,
      PaylibHostRouter hostRouter, FinishCodeReceiver finishCodeReceiver,
      PaylibLauncherCallbacks launcherCallbacks, PaylibHostRouterDependencies hostRouterDependencies,
      LoggerFactory loggerFactory) {
    return Preconditions.checkNotNullFromProvides(PaylibNativeProviders.PaylibNativeProvidersHolder.paylibNativeRouter(context, hostRouter, finishCodeReceiver, launcherCallbacks, hostRouterDependencies, loggerFactory));
  }
}
