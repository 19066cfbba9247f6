/*
 * Produces Md5HashCalculatorImpl objects for Dagger, resolving the LoggerFactory provider on each
 * get() and passing the result to the calculator's constructor through newInstance.
 */
package ru.melrano.sdakit.core.graphics.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.core.logging.domain.LoggerFactory;

public final class Md5HashCalculatorImpl_Factory implements Factory<Md5HashCalculatorImpl> {
  private final Provider<LoggerFactory> loggerFactoryProvider;

  /**
   * The provider is only stored here and nothing is looked up yet, so a failing provider shows up
   * at get() rather than at construction.
   */
  public Md5HashCalculatorImpl_Factory(Provider<LoggerFactory> loggerFactoryProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public Md5HashCalculatorImpl get() {
    return newInstance(loggerFactoryProvider.get());
  }

  public static Md5HashCalculatorImpl_Factory create(
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new Md5HashCalculatorImpl_Factory(loggerFactoryProvider);
  }

  public static Md5HashCalculatorImpl newInstance(LoggerFactory loggerFactory) {
    return new Md5HashCalculatorImpl(loggerFactory);
  }
}
