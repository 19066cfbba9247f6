/*
 * Builds the navigation object graph from the config, logging and threading APIs and exposes the
 * host fragment factory, navigation, navigation host and feature flag. The Builder collects the
 * three APIs, rejecting nulls as each one is set and rejecting any missing API at build time.
 * initialize wires adapter providers that read from those APIs into DoubleCheck-cached factories,
 * so each exposed object is created once per component. A single StackedNavigationImpl serves as
 * both Navigation and NavigationHost, so both views share its state.
 */
package ru.melrano.sdakit.core.navigation.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers;
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.core.navigation.domain.HostFragmentFactory;
import ru.melrano.sdakit.core.navigation.domain.Navigation;
import ru.melrano.sdakit.core.navigation.domain.NavigationFeatureFlag;
import ru.melrano.sdakit.core.navigation.domain.NavigationHost;
import ru.melrano.sdakit.core.navigation.domain.StackedNavigationImpl;
import ru.melrano.sdakit.core.navigation.domain.StackedNavigationImpl_Factory;
import ru.melrano.sdakit.core.navigation.presentation.HostFragmentFactoryImpl;
import ru.melrano.sdakit.core.navigation.presentation.HostFragmentFactoryImpl_Factory;

public final class DaggerNavigationComponent implements NavigationComponent {
  private final DaggerNavigationComponent navigationComponent = this;

  private Provider<HostFragmentFactoryImpl> hostFragmentFactoryImplProvider;

  private Provider<LoggerFactory> getLoggerFactoryProvider;

  private Provider<CoroutineDispatchers> getCoroutineDispatchersProvider;

  private Provider<StackedNavigationImpl> stackedNavigationImplProvider;

  private Provider<FeatureFlagManager> getFeatureFlagManagerProvider;

  private Provider<NavigationFeatureFlag> navigationFeatureFlagProvider;

  /**
   * Called only from Builder.build, after all three APIs have been checked as set.
   */
  private DaggerNavigationComponent(CoreConfigApi coreConfigApiParam,
      CoreLoggingApi coreLoggingApiParam, ThreadingCoroutineApi threadingCoroutineApiParam) {

    initialize(coreConfigApiParam, coreLoggingApiParam, threadingCoroutineApiParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The logger factory and dispatchers adapters must be assigned before
   * StackedNavigationImpl_Factory.create runs, because that call captures their current field
   * values.
   */
  private void initialize(final CoreConfigApi coreConfigApiParam,
      final CoreLoggingApi coreLoggingApiParam,
      final ThreadingCoroutineApi threadingCoroutineApiParam) {
    // This factory needs no inputs, and DoubleCheck makes the host fragment factory a single
    // instance.
    this.hostFragmentFactoryImplProvider = DoubleCheck.provider(HostFragmentFactoryImpl_Factory.create());
    this.getLoggerFactoryProvider = new CoreLoggingApiGetLoggerFactory(coreLoggingApiParam);
    this.getCoroutineDispatchersProvider = new ThreadingCoroutineApiGetCoroutineDispatchers(threadingCoroutineApiParam);
    // Because of the DoubleCheck wrapper, getNavigation and getNavigationHost share one instance
    // built from the logger factory and dispatchers.
    this.stackedNavigationImplProvider = DoubleCheck.provider(StackedNavigationImpl_Factory.create(getLoggerFactoryProvider, getCoroutineDispatchersProvider));
    this.getFeatureFlagManagerProvider = new CoreConfigApiGetFeatureFlagManager(coreConfigApiParam);
    // The feature flag is built from the FeatureFlagManager and cached for the lifetime of the
    // component.
    this.navigationFeatureFlagProvider = DoubleCheck.provider(NavigationModule_NavigationFeatureFlagFactory.create(getFeatureFlagManagerProvider));
  }

  @Override
  public HostFragmentFactory getHostFragmentFactory() {
    return hostFragmentFactoryImplProvider.get();
  }

  @Override
  public Navigation getNavigation() {
    return stackedNavigationImplProvider.get();
  }

  @Override
  public NavigationFeatureFlag getNavigationFeatureFlag() {
    return navigationFeatureFlagProvider.get();
  }

  @Override
  public NavigationHost getNavigationHost() {
    // Returns the same cached StackedNavigationImpl as getNavigation, viewed through its
    // NavigationHost type.
    return stackedNavigationImplProvider.get();
  }

  /**
   * Setters may be called in any order and repeated; the last non-null value is the one kept.
   */
  public static final class Builder {
    private CoreConfigApi coreConfigApi;

    private CoreLoggingApi coreLoggingApi;

    private ThreadingCoroutineApi threadingCoroutineApi;

    private Builder() {
    }

    /**
     * The module is checked for null and then discarded, because its provides method is reached
     * through NavigationModule.INSTANCE.
     */
    @Deprecated
    public Builder navigationModule(NavigationModule navigationModule) {
      Preconditions.checkNotNull(navigationModule);
      return this;
    }

    public Builder coreConfigApi(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = Preconditions.checkNotNull(coreConfigApi);
      return this;
    }

    public Builder coreLoggingApi(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = Preconditions.checkNotNull(coreLoggingApi);
      return this;
    }

    public Builder threadingCoroutineApi(ThreadingCoroutineApi threadingCoroutineApi) {
      this.threadingCoroutineApi = Preconditions.checkNotNull(threadingCoroutineApi);
      return this;
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException naming the API class if that API's
     * setter was never called.
     */
    public NavigationComponent build() {
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(threadingCoroutineApi, ThreadingCoroutineApi.class);
      return new DaggerNavigationComponent(coreConfigApi, coreLoggingApi, threadingCoroutineApi);
    }
  }

  private static final class CoreLoggingApiGetLoggerFactory implements Provider<LoggerFactory> {
    private final CoreLoggingApi coreLoggingApi;

    CoreLoggingApiGetLoggerFactory(CoreLoggingApi coreLoggingApiParam) {
      this.coreLoggingApi = coreLoggingApiParam;
    }

    @Override
    public LoggerFactory get() {
      // Throws a NullPointerException if the logging API returns null. The same check guards the
      // dispatcher and feature flag adapters below.
      return Preconditions.checkNotNullFromComponent(coreLoggingApi.getLoggerFactory());
    }
  }

  private static final class ThreadingCoroutineApiGetCoroutineDispatchers implements Provider<CoroutineDispatchers> {
    private final ThreadingCoroutineApi threadingCoroutineApi;

    ThreadingCoroutineApiGetCoroutineDispatchers(ThreadingCoroutineApi threadingCoroutineApiParam) {
      this.threadingCoroutineApi = threadingCoroutineApiParam;
    }

    @Override
    public CoroutineDispatchers get() {
      return Preconditions.checkNotNullFromComponent(threadingCoroutineApi.getCoroutineDispatchers());
    }
  }

  private static final class CoreConfigApiGetFeatureFlagManager implements Provider<FeatureFlagManager> {
    private final CoreConfigApi coreConfigApi;

    CoreConfigApiGetFeatureFlagManager(CoreConfigApi coreConfigApiParam) {
      this.coreConfigApi = coreConfigApiParam;
    }

    @Override
    public FeatureFlagManager get() {
      return Preconditions.checkNotNullFromComponent(coreConfigApi.getFeatureFlagManager());
    }
  }
}
