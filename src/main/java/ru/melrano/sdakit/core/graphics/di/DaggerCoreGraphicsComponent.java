/*
 * Builds a dependency graph for image loading from seven externally supplied APIs and hands out
 * the resulting objects through the component interface. The nested factory rejects null inputs,
 * and the constructor stores one dependency and wires every provider field once in initialize.
 * Small adapter providers pull shared objects such as context, analytics, logging and schedulers
 * from those APIs. Accessor methods then call get() on the wired providers, so objects are created
 * lazily on first request and, where wrapped in DoubleCheck, reused for the lifetime of this
 * component instance.
 */
package ru.melrano.sdakit.core.graphics.di;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers;
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi;
import ru.melrano.sdakit.core.analytics.domain.Analytics;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager;
import ru.melrano.sdakit.core.graphics.InvalidImageUrlReporter;
import ru.melrano.sdakit.core.graphics.InvalidImageUrlReporter_Factory;
import ru.melrano.sdakit.core.graphics.config.CheckHashFeatureFlag;
import ru.melrano.sdakit.core.graphics.config.ImageSslSocketFactoryProvider;
import ru.melrano.sdakit.core.graphics.config.ImageUrlValidationPolicy;
import ru.melrano.sdakit.core.graphics.domain.GraphicsManagerHolder;
import ru.melrano.sdakit.core.graphics.domain.ImageLoaderWithValidation;
import ru.melrano.sdakit.core.graphics.domain.ImageLoaderWithValidationImpl;
import ru.melrano.sdakit.core.graphics.domain.ImageLoaderWithValidationImpl_Factory;
import ru.melrano.sdakit.core.graphics.domain.ImageUrlCorrectness;
import ru.melrano.sdakit.core.graphics.domain.ImageUrlCorrectnessImpl_Factory;
import ru.melrano.sdakit.core.graphics.domain.Md5HashCalculator;
import ru.melrano.sdakit.core.graphics.domain.Md5HashCalculatorImpl;
import ru.melrano.sdakit.core.graphics.domain.Md5HashCalculatorImpl_Factory;
import ru.melrano.sdakit.core.graphics.domain.RemoteImageHashValidator;
import ru.melrano.sdakit.core.graphics.domain.RemoteImageHashValidatorImpl;
import ru.melrano.sdakit.core.graphics.domain.RemoteImageHashValidatorImpl_Factory;
import ru.melrano.sdakit.core.graphics.domain.RemoteImageUrlValidator;
import ru.melrano.sdakit.core.graphics.domain.RemoteImageUrlValidatorImpl;
import ru.melrano.sdakit.core.graphics.domain.RemoteImageUrlValidatorImpl_Factory;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.core.network.di.CoreNetworkApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;

public final class DaggerCoreGraphicsComponent implements CoreGraphicsComponent {

  /**
   * Static entry point that returns a new factory on each call; a component instance exists only
   * after calling create on it.
   */
  public static CoreGraphicsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements CoreGraphicsComponent.Factory {
    @Override
    public CoreGraphicsComponent create(CoreAnalyticsApi coreAnalyticsApi,
        CoreConfigApi coreConfigApi, CoreGraphicsDependencies coreGraphicsDependencies,
        CoreLoggingApi coreLoggingApi, CoreNetworkApi coreNetworkApi,
        CorePlatformApi corePlatformApi, ThreadingRxApi threadingRxApi) {
      // All seven inputs are checked before construction, so a null API fails here with an
      // exception instead of later inside a provider's get() call.
      Preconditions.checkNotNull(coreAnalyticsApi);
      Preconditions.checkNotNull(coreConfigApi);
      Preconditions.checkNotNull(coreGraphicsDependencies);
      Preconditions.checkNotNull(coreLoggingApi);
      Preconditions.checkNotNull(coreNetworkApi);
      Preconditions.checkNotNull(corePlatformApi);
      Preconditions.checkNotNull(threadingRxApi);
      return new DaggerCoreGraphicsComponent(coreAnalyticsApi, coreConfigApi, coreGraphicsDependencies, coreLoggingApi, coreNetworkApi, corePlatformApi, threadingRxApi);
    }
  }

  /**
   * Each adapter below keeps only its source API and calls it on every get(), with no caching of
   * its own; caching, where it exists, comes from DoubleCheck wrappers in initialize.
   */
  private static final class ContextProvider implements Provider<Context> {
    private final CorePlatformApi corePlatformApi;

    ContextProvider(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = corePlatformApi;
    }

    @Override
    public Context get() {
      // checkNotNullFromComponent throws if the upstream API returns null, so a missing context
      // surfaces at first use of this provider.
      return Preconditions.checkNotNullFromComponent(corePlatformApi.getContext());
    }
  }

  private static final class FeatureFlagManagerProvider implements Provider<FeatureFlagManager> {
    private final CoreConfigApi coreConfigApi;

    FeatureFlagManagerProvider(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = coreConfigApi;
    }

    @Override
    public FeatureFlagManager get() {
      return Preconditions.checkNotNullFromComponent(coreConfigApi.getFeatureFlagManager());
    }
  }

  private static final class AnalyticsProvider implements Provider<Analytics> {
    private final CoreAnalyticsApi coreAnalyticsApi;

    AnalyticsProvider(CoreAnalyticsApi coreAnalyticsApi) {
      this.coreAnalyticsApi = coreAnalyticsApi;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNullFromComponent(coreAnalyticsApi.getAnalytics());
    }
  }

  private static final class LoggerFactoryProvider implements Provider<LoggerFactory> {
    private final CoreLoggingApi coreLoggingApi;

    LoggerFactoryProvider(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = coreLoggingApi;
    }

    @Override
    public LoggerFactory get() {
      return Preconditions.checkNotNullFromComponent(coreLoggingApi.getLoggerFactory());
    }
  }

  private static final class ImageUrlValidationPolicyProvider implements Provider<ImageUrlValidationPolicy> {
    private final CoreGraphicsDependencies coreGraphicsDependencies;

    ImageUrlValidationPolicyProvider(CoreGraphicsDependencies coreGraphicsDependencies) {
      this.coreGraphicsDependencies = coreGraphicsDependencies;
    }

    @Override
    public ImageUrlValidationPolicy get() {
      return Preconditions.checkNotNullFromComponent(coreGraphicsDependencies.getImageUrlValidationPolicy());
    }
  }

  private static final class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final ThreadingRxApi threadingRxApi;

    RxSchedulersProvider(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = threadingRxApi;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNullFromComponent(threadingRxApi.getRxSchedulers());
    }
  }

  private static final class SecureHttpClientProvider implements Provider<OkHttpClient> {
    private final CoreNetworkApi coreNetworkApi;

    SecureHttpClientProvider(CoreNetworkApi coreNetworkApi) {
      this.coreNetworkApi = coreNetworkApi;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNullFromComponent(coreNetworkApi.getSecureHttpClient());
    }
  }

  /**
   * Unlike the other adapters, get() returns the dependency's value as is, with no null check, so
   * a null socket factory provider reaches CoreGraphicsModule_ClientFactory and the accessor
   * unchanged.
   */
  private static final class ImageSslSocketFactoryProviderProvider implements Provider<ImageSslSocketFactoryProvider> {
    private final CoreGraphicsDependencies coreGraphicsDependencies;

    ImageSslSocketFactoryProviderProvider(CoreGraphicsDependencies coreGraphicsDependencies) {
      this.coreGraphicsDependencies = coreGraphicsDependencies;
    }

    @Override
    public ImageSslSocketFactoryProvider get() {
      return coreGraphicsDependencies.getImageSslSocketFactoryProvider();
    }
  }

  /**
   * Kept as a field because getImageSslSocketFactoryProvider reads it directly after construction,
   * while the other APIs are reachable only through the adapter providers.
   */
  private final CoreGraphicsDependencies coreGraphicsDependencies;

  private final DaggerCoreGraphicsComponent coreGraphicsComponent = this;

  /**
   * The fields below are assigned once in initialize and never reassigned; accessors and
   * downstream factories read them afterwards.
   */
  private Provider<Context> getContextProvider;

  private Provider<GraphicsManagerHolder> managerHolderProvider;

  private Provider<RequestManager> requestManagerProvider;

  private Provider<FeatureFlagManager> getFeatureFlagManagerProvider;

  /**
   * Cached after first get(), so the hash-check flag is read from the feature flag manager once
   * per component, and later flag changes are not seen through this provider.
   */
  private Provider<CheckHashFeatureFlag> checkHashProvider;

  private Provider<Analytics> getAnalyticsProvider;

  /**
   * Unscoped: each get() would build a new calculator; only the DoubleCheck wrapper in
   * hashCalculatorProvider turns it into one shared instance.
   */
  private Provider<Md5HashCalculatorImpl> md5HashCalculatorImplProvider;

  private Provider<LoggerFactory> getLoggerFactoryProvider;

  private Provider<Md5HashCalculator> hashCalculatorProvider;

  private Provider<RemoteImageHashValidatorImpl> remoteImageHashValidatorImplProvider;

  private Provider<RemoteImageHashValidator> remoteImageHashValidatorProvider;

  private Provider<ImageUrlValidationPolicy> getImageUrlValidationPolicyProvider;

  private Provider<ImageUrlCorrectness> imageUrlCorrectnessProvider;

  private Provider<RemoteImageUrlValidatorImpl> remoteImageUrlValidatorImplProvider;

  private Provider<RemoteImageUrlValidator> remoteImageUrlValidatorProvider;

  private Provider<RxSchedulers> getRxSchedulersProvider;

  private Provider<ImageLoaderWithValidationImpl> imageLoaderWithValidationImplProvider;

  private Provider<ImageLoaderWithValidation> remoteImageValidateLoaderProvider;

  private Provider<OkHttpClient> getSecureHttpClientProvider;

  /**
   * Unscoped, so each get() builds a new reporter, but clientProvider is cached, so the client
   * factory asks for one only once.
   */
  private Provider<InvalidImageUrlReporter> invalidImageUrlReporterProvider;

  private Provider<ImageSslSocketFactoryProvider> getImageSslSocketFactoryProvider;

  private Provider<OkHttpClient> clientProvider;

  /**
   * Private so that instances come only through the factory, which has already null-checked every
   * argument.
   */
  private DaggerCoreGraphicsComponent(CoreAnalyticsApi coreAnalyticsApi,
      CoreConfigApi coreConfigApi, CoreGraphicsDependencies coreGraphicsDependencies,
      CoreLoggingApi coreLoggingApi, CoreNetworkApi coreNetworkApi,
      CorePlatformApi corePlatformApi, ThreadingRxApi threadingRxApi) {

    this.coreGraphicsDependencies = coreGraphicsDependencies;
    initialize(coreAnalyticsApi, coreConfigApi, coreGraphicsDependencies, coreLoggingApi, coreNetworkApi, corePlatformApi, threadingRxApi);

  }

  /**
   * Assignment order matters: each factory's create call takes provider objects that must already
   * be assigned, so a provider has to be set before any line that passes it on. For example,
   * managerHolderProvider must exist before requestManagerProvider is built from it.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final CoreAnalyticsApi coreAnalyticsApi,
      final CoreConfigApi coreConfigApi, final CoreGraphicsDependencies coreGraphicsDependencies,
      final CoreLoggingApi coreLoggingApi, final CoreNetworkApi coreNetworkApi,
      final CorePlatformApi corePlatformApi, final ThreadingRxApi threadingRxApi) {

    this.getContextProvider = new ContextProvider(corePlatformApi);
    // The manager holder is built from the context once and cached; the request manager below is
    // derived from it and cached in turn.
    this.managerHolderProvider = DoubleCheck.provider(CoreGraphicsModule_ManagerHolderFactory.create(getContextProvider));

    this.requestManagerProvider = DoubleCheck.provider(CoreGraphicsModule_RequestManagerFactory.create(managerHolderProvider));

    this.getFeatureFlagManagerProvider = new FeatureFlagManagerProvider(coreConfigApi);
    this.checkHashProvider = DoubleCheck.provider(CoreGraphicsModule_CheckHashFactory.create(getFeatureFlagManagerProvider));

    this.getAnalyticsProvider = new AnalyticsProvider(coreAnalyticsApi);

    this.getLoggerFactoryProvider = new LoggerFactoryProvider(coreLoggingApi);

    this.md5HashCalculatorImplProvider = Md5HashCalculatorImpl_Factory.create(getLoggerFactoryProvider);

    // Raw casts let the implementation provider stand in for its interface type; DoubleCheck then
    // memoizes the first created instance for all later get() calls.
    this.hashCalculatorProvider = DoubleCheck.provider((Provider) md5HashCalculatorImplProvider);

    this.remoteImageHashValidatorImplProvider = RemoteImageHashValidatorImpl_Factory.create(hashCalculatorProvider);

    this.remoteImageHashValidatorProvider = DoubleCheck.provider((Provider) remoteImageHashValidatorImplProvider);

    this.getImageUrlValidationPolicyProvider = new ImageUrlValidationPolicyProvider(coreGraphicsDependencies);

    // The correctness checker has no inputs and is shared by every URL validator built from this
    // component.
    this.imageUrlCorrectnessProvider = DoubleCheck.provider((Provider) ImageUrlCorrectnessImpl_Factory.create());

    // The URL validator combines the external validation policy, the shared correctness checker
    // and the cached hash-check flag.
    this.remoteImageUrlValidatorImplProvider = RemoteImageUrlValidatorImpl_Factory.create(getImageUrlValidationPolicyProvider, imageUrlCorrectnessProvider, checkHashProvider);

    this.remoteImageUrlValidatorProvider = DoubleCheck.provider((Provider) remoteImageUrlValidatorImplProvider);

    this.getRxSchedulersProvider = new RxSchedulersProvider(threadingRxApi);

    // The loader draws on five providers: analytics, the cached hash and URL validators, the
    // cached request manager and the RxJava schedulers. The implementation provider itself is
    // unscoped and becomes a single instance only through the wrapper below.
    this.imageLoaderWithValidationImplProvider = ImageLoaderWithValidationImpl_Factory.create(getAnalyticsProvider, remoteImageHashValidatorProvider, remoteImageUrlValidatorProvider, requestManagerProvider, getRxSchedulersProvider);

    this.remoteImageValidateLoaderProvider = DoubleCheck.provider((Provider) imageLoaderWithValidationImplProvider);

    this.getSecureHttpClientProvider = new SecureHttpClientProvider(coreNetworkApi);

    this.invalidImageUrlReporterProvider = InvalidImageUrlReporter_Factory.create(getAnalyticsProvider);

    this.getImageSslSocketFactoryProvider = new ImageSslSocketFactoryProviderProvider(coreGraphicsDependencies);

    // The image HTTP client is built once from the secure base client, a reporter for invalid URLs
    // and the socket factory provider, and then reused by every getClient() call.
    this.clientProvider = DoubleCheck.provider(CoreGraphicsModule_ClientFactory.create(getSecureHttpClientProvider, invalidImageUrlReporterProvider, getImageSslSocketFactoryProvider));

  }

  @Override
  public CheckHashFeatureFlag getCheckHashFeatureFlag() {
    // Returns the same flag object on every call, fixed at the first request.
    return checkHashProvider.get();
  }

  @Override
  public OkHttpClient getClient() {
    // The first call triggers construction of the base client lookup, the reporter and the module
    // client; later calls return that instance.
    return clientProvider.get();
  }

  @Override
  public ImageLoaderWithValidation getImageLoaderWithValidation() {
    // The first call builds the whole validation chain, including the MD5 calculator and the
    // request manager; later calls reuse the cached loader.
    return remoteImageValidateLoaderProvider.get();
  }

  @Override
  public ImageSslSocketFactoryProvider getImageSslSocketFactoryProvider() {
    // Bypasses the provider graph and asks the dependency on each call, so any caching depends on
    // that dependency.
    return coreGraphicsDependencies.getImageSslSocketFactoryProvider();
  }

  @Override
  public RequestManager getManager() {
    // Shares the same cached request manager that the image loader was given, so both work with
    // one instance.
    return requestManagerProvider.get();
  }
}
