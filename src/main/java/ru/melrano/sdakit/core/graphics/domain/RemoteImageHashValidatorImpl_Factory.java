/*
 * Produces RemoteImageHashValidatorImpl objects whose single dependency is an Md5HashCalculator;
 * each get() asks the provider for a calculator and passes it to the validator's constructor via
 * newInstance.
 */
package ru.melrano.sdakit.core.graphics.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteImageHashValidatorImpl_Factory implements Factory<RemoteImageHashValidatorImpl> {
  /**
   * Typed to the Md5HashCalculator abstraction, so the validator receives whichever implementation
   * the graph binds.
   */
  private final Provider<Md5HashCalculator> md5HashCalculatorProvider;

  public RemoteImageHashValidatorImpl_Factory(
      Provider<Md5HashCalculator> md5HashCalculatorProvider) {
    this.md5HashCalculatorProvider = md5HashCalculatorProvider;
  }

  @Override
  public RemoteImageHashValidatorImpl get() {
    return newInstance(md5HashCalculatorProvider.get());
  }

  public static RemoteImageHashValidatorImpl_Factory create(
      Provider<Md5HashCalculator> md5HashCalculatorProvider) {
    return new RemoteImageHashValidatorImpl_Factory(md5HashCalculatorProvider);
  }

  public static RemoteImageHashValidatorImpl newInstance(Md5HashCalculator md5HashCalculator) {
    return new RemoteImageHashValidatorImpl(md5HashCalculator);
  }
}
