/*
 * Builds ImageLoaderWithValidationImpl objects for Dagger from five dependency providers:
 * analytics, a remote image hash validator, a remote image URL validator, a Glide RequestManager
 * and RxSchedulers. The constructor or create() captures the providers once. Every get() resolves
 * all five and hands them to newInstance, which calls the loader's constructor. Nothing is cached
 * here, so each get() yields a fresh loader, and any sharing comes from what the providers return.
 */
package ru.melrano.sdakit.core.graphics.domain;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers;
import ru.melrano.sdakit.core.analytics.domain.Analytics;

public final class ImageLoaderWithValidationImpl_Factory implements Factory<ImageLoaderWithValidationImpl> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<RemoteImageHashValidator> imageHashValidatorProvider;

  private final Provider<RemoteImageUrlValidator> imageUrlValidatorProvider;

  private final Provider<RequestManager> requestManagerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Only stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public ImageLoaderWithValidationImpl_Factory(Provider<Analytics> analyticsProvider,
      Provider<RemoteImageHashValidator> imageHashValidatorProvider,
      Provider<RemoteImageUrlValidator> imageUrlValidatorProvider,
      Provider<RequestManager> requestManagerProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.analyticsProvider = analyticsProvider;
    this.imageHashValidatorProvider = imageHashValidatorProvider;
    this.imageUrlValidatorProvider = imageUrlValidatorProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  public static ImageLoaderWithValidationImpl_Factory create(
      Provider<Analytics> analyticsProvider,
      Provider<RemoteImageHashValidator> imageHashValidatorProvider,
      Provider<RemoteImageUrlValidator> imageUrlValidatorProvider,
      Provider<RequestManager> requestManagerProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    return new ImageLoaderWithValidationImpl_Factory(analyticsProvider, imageHashValidatorProvider, imageUrlValidatorProvider, requestManagerProvider, rxSchedulersProvider);
  }

  /**
   * Builds a loader straight from objects the caller already holds, skipping the providers; the
   * argument order must match the loader constructor.
   */
  public static ImageLoaderWithValidationImpl newInstance(Analytics analytics,
      RemoteImageHashValidator remoteImageHashValidator,
      RemoteImageUrlValidator remoteImageUrlValidator, RequestManager requestManager,
      RxSchedulers rxSchedulers) {
    return new ImageLoaderWithValidationImpl(analytics, remoteImageHashValidator, remoteImageUrlValidator, requestManager, rxSchedulers);
  }

  @Override
  public ImageLoaderWithValidationImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order,
    // analytics first and RxSchedulers last.
    return newInstance(analyticsProvider.get(), imageHashValidatorProvider.get(), imageUrlValidatorProvider.get(), requestManagerProvider.get(), rxSchedulersProvider.get());
  }
}
