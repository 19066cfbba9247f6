/*
 * Builds an ApiResolver that maps each of six core API interface classes to its ApiProvider.
 * Callers start at factory(), and Factory.create null-checks the four dependency objects, adds its
 * own new ThreadingCoroutineApiProviderModule, and hands all five to the private constructor. The
 * constructor only stores them. Each getApiResolver call then builds a fresh map by calling every
 * module's static factory method with the stored dependencies. No provider is cached, so each call
 * builds new providers.
 */
package ru.melrano.sdakit.core.di.graph;

import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi;
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApiProviderModule;
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApiProviderModule_ThreadingCoroutineApiFactory;
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi;
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApiProviderModule_CoreAnalyticsApiFactory;
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApiProviderModule_CoreConfigApiFactory;
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies;
import ru.melrano.sdakit.core.di.platform.Api;
import ru.melrano.sdakit.core.di.platform.ApiProvider;
import ru.melrano.sdakit.core.di.platform.ApiResolver;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApiProviderModule_CoreLoggingApiFactory;
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies;
import ru.melrano.sdakit.core.network.di.CoreNetworkApi;
import ru.melrano.sdakit.core.network.di.CoreNetworkApiProviderModule_CoreNetworkApiFactory;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApiProviderModule_CorePlatformApiFactory;
import ru.melrano.sdakit.core.platform.di.CorePlatformDependencies;

public final class DaggerCoreApiProvidersComponent implements CoreApiProvidersComponent {
  private final CoreAnalyticsDependencies coreAnalyticsDependencies;

  private final CoreConfigDependencies coreConfigDependencies;

  private final CoreLoggingDependencies coreLoggingDependencies;

  private final CorePlatformDependencies corePlatformDependencies;

  private final ThreadingCoroutineApiProviderModule threadingCoroutineApiProviderModule;

  private final DaggerCoreApiProvidersComponent coreApiProvidersComponent = this;

  /**
   * No null checks are done here; the constructor is private, so only Factory.create can call it,
   * and create checks every caller-supplied argument first.
   */
  private DaggerCoreApiProvidersComponent(ThreadingCoroutineApiProviderModule threadingCoroutineApiProviderModuleParam, CoreAnalyticsDependencies coreAnalyticsDependenciesParam, CoreConfigDependencies coreConfigDependenciesParam, CoreLoggingDependencies coreLoggingDependenciesParam, CorePlatformDependencies corePlatformDependenciesParam) {

    this.coreAnalyticsDependencies = coreAnalyticsDependenciesParam;
    this.coreConfigDependencies = coreConfigDependenciesParam;
    this.corePlatformDependencies = corePlatformDependenciesParam;
    this.coreLoggingDependencies = coreLoggingDependenciesParam;
    this.threadingCoroutineApiProviderModule = threadingCoroutineApiProviderModuleParam;
  }

  private ApiProvider coreAnalyticsApi() {
    return CoreAnalyticsApiProviderModule_CoreAnalyticsApiFactory.coreAnalyticsApi(coreAnalyticsDependencies);}

  private ApiProvider coreConfigApi() {
    // Unlike the other providers, this one needs two dependency objects, so
    // corePlatformDependencies is shared by both the config and the platform providers.
    return CoreConfigApiProviderModule_CoreConfigApiFactory.coreConfigApi(coreConfigDependencies, corePlatformDependencies);}

  private ApiProvider coreLoggingApi() {
    return CoreLoggingApiProviderModule_CoreLoggingApiFactory.coreLoggingApi(coreLoggingDependencies);}

  private ApiProvider corePlatformApi() {
    return CorePlatformApiProviderModule_CorePlatformApiFactory.corePlatformApi(corePlatformDependencies);}

  /**
   * This is the only public way to get a component, so the null checks in Factory.create cannot be
   * skipped.
   */
  public static CoreApiProvidersComponent.Factory factory() {
    return new DaggerCoreApiProvidersComponent.Factory();}

  private Map<Class<? extends Api>, ApiProvider> mapOfClassOfAndApiProvider() {
    // The capacity 6 matches the six distinct keys put below. The network provider takes no
    // arguments, and the threading provider uses the module instance created in Factory.create.
    return MapBuilder.<Class<? extends Api>, ApiProvider>newMapBuilder(6).put(CoreAnalyticsApi.class, coreAnalyticsApi()).put(CoreConfigApi.class, coreConfigApi()).put(CoreLoggingApi.class, coreLoggingApi()).put(CoreNetworkApi.class, CoreNetworkApiProviderModule_CoreNetworkApiFactory.coreNetworkApi()).put(CorePlatformApi.class, corePlatformApi()).put(ThreadingCoroutineApi.class, ThreadingCoroutineApiProviderModule_ThreadingCoroutineApiFactory.threadingCoroutineApi(threadingCoroutineApiProviderModule)).build();
  }

  @Override
  public ApiResolver getApiResolver() {
    // A new map, and so a new set of providers, is built on every call, so two resolvers from the
    // same component never share provider objects.
    return new ApiResolver(mapOfClassOfAndApiProvider());
  }

  private static final class Factory implements CoreApiProvidersComponent.Factory {
    @Override
    public CoreApiProvidersComponent create(CoreAnalyticsDependencies coreAnalyticsDependenciesParam,
        CoreConfigDependencies coreConfigDependenciesParam,
        CoreLoggingDependencies coreLoggingDependenciesParam,
        CorePlatformDependencies corePlatformDependenciesParam) {
      // Each check throws a NullPointerException as soon as one argument is null, before any
      // component is built.
      Preconditions.checkNotNull(coreAnalyticsDependenciesParam);
      Preconditions.checkNotNull(coreConfigDependenciesParam);
      Preconditions.checkNotNull(coreLoggingDependenciesParam);
      Preconditions.checkNotNull(corePlatformDependenciesParam);
      // The constructor takes the module first, in a different order from create's parameters. The
      // module is created here rather than passed in, so each component owns its own instance.
      return new DaggerCoreApiProvidersComponent(new ThreadingCoroutineApiProviderModule(), coreAnalyticsDependenciesParam, coreConfigDependenciesParam, coreLoggingDependenciesParam, corePlatformDependenciesParam);
    }
  }
}
