/*
 * Produces InvalidImageUrlReporter objects for Dagger and fetches the Analytics dependency from
 * its provider only when get() is called.
 */
package ru.melrano.sdakit.core.graphics;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.core.analytics.domain.Analytics;

public final class InvalidImageUrlReporter_Factory implements Factory<InvalidImageUrlReporter> {
  private final Provider<Analytics> analyticsProvider;

  public InvalidImageUrlReporter_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public InvalidImageUrlReporter get() {
    // Every call asks the provider for Analytics again and builds a new reporter, so any scoping
    // comes from the provider.
    return newInstance(analyticsProvider.get());
  }

  public static InvalidImageUrlReporter_Factory create(Provider<Analytics> analyticsProvider) {
    return new InvalidImageUrlReporter_Factory(analyticsProvider);
  }

  public static InvalidImageUrlReporter newInstance(Analytics analytics) {
    return new InvalidImageUrlReporter(analytics);
  }
}
