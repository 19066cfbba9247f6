/*
 * Builds StackedNavigationImpl objects from a LoggerFactory provider and a CoroutineDispatchers
 * provider. get() asks both providers for a value on every call and passes them to newInstance. It
 * therefore creates a new navigation object each time unless the caller wraps this factory in a
 * caching provider. create only stores the two providers and resolves nothing until get() runs.
 */
package ru.melrano.sdakit.core.navigation.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;

public final class StackedNavigationImpl_Factory implements Factory<StackedNavigationImpl> {
  private final Provider<LoggerFactory> loggerFactoryProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public StackedNavigationImpl_Factory(Provider<LoggerFactory> loggerFactoryProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public StackedNavigationImpl get() {
    // Both providers are resolved at this point, so any failure in building a dependency surfaces
    // here rather than in create.
    return newInstance(loggerFactoryProvider.get(), coroutineDispatchersProvider.get());
  }

  public static StackedNavigationImpl_Factory create(
      Provider<LoggerFactory> loggerFactoryProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new StackedNavigationImpl_Factory(loggerFactoryProvider, coroutineDispatchersProvider);
  }

  public static StackedNavigationImpl newInstance(LoggerFactory loggerFactory,
      CoroutineDispatchers coroutineDispatchers) {
    return new StackedNavigationImpl(loggerFactory, coroutineDispatchers);
  }
}
