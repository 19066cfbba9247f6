/*
 * Supplies a LogRepo, the repository type that LogInternals is assembled from, by resolving
 * CoroutineDispatchers and passing them to CoreLoggingModule.INSTANCE.logRepo. A factory instance
 * keeps only the dispatchers provider, so any reuse of one repository across requests has to come
 * from outside this class.
 */
package ru.melrano.sdakit.core.logging.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers;
import ru.melrano.sdakit.core.logging.domain.LogRepo;

public final class CoreLoggingModule_LogRepoFactory implements Factory<LogRepo> {
  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public CoreLoggingModule_LogRepoFactory(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public LogRepo get() {
    return logRepo(coroutineDispatchersProvider.get());
  }

  public static CoreLoggingModule_LogRepoFactory create(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new CoreLoggingModule_LogRepoFactory(coroutineDispatchersProvider);
  }

  public static LogRepo logRepo(CoroutineDispatchers coroutineDispatchers) {
    // A null repository from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CoreLoggingModule.INSTANCE.logRepo(coroutineDispatchers));
  }
}
