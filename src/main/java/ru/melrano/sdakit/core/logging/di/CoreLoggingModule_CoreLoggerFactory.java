/*
 * Supplies the CoreLogger binding by resolving an override CoreLogger and passing it to
 * CoreLoggingModule.INSTANCE.coreLogger; the module method decides what to do with the override.
 */
package ru.melrano.sdakit.core.logging.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.logging.domain.CoreLogger;

public final class CoreLoggingModule_CoreLoggerFactory implements Factory<CoreLogger> {
  private final Provider<CoreLogger> overrideCoreLoggerProvider;

  public CoreLoggingModule_CoreLoggerFactory(
      Provider<CoreLogger> overrideCoreLoggerProvider) {
    this.overrideCoreLoggerProvider = overrideCoreLoggerProvider;
  }

  @Override
  public CoreLogger get() {
    return coreLogger(overrideCoreLoggerProvider.get());
  }

  public static CoreLoggingModule_CoreLoggerFactory create(
      Provider<CoreLogger> overrideCoreLoggerProvider) {
    return new CoreLoggingModule_CoreLoggerFactory(overrideCoreLoggerProvider);
  }

  /**
   * The result goes through checkNotNullFromProvides, so a null from the module method throws a
   * NullPointerException at this point.
   */
  public static CoreLogger coreLogger(CoreLogger overrideCoreLogger) {
    return Preconditions.checkNotNullFromProvides(CoreLoggingModule.INSTANCE.coreLogger(overrideCoreLogger));
  }
}
