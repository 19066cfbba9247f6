/*
 * Supplies the image-loading OkHttpClient by passing a base client, an InvalidImageUrlReporter and
 * an ImageSslSocketFactoryProvider to CoreGraphicsModule.client. The three providers are stored at
 * construction but read only in get(). They are read in the order client, reporter, socket factory
 * provider, and then handed to the static client method. That method can also be called directly
 * when all three objects are already at hand.
 */
package ru.melrano.sdakit.core.graphics.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.melrano.sdakit.core.graphics.InvalidImageUrlReporter;
import ru.melrano.sdakit.core.graphics.config.ImageSslSocketFactoryProvider;

public final class CoreGraphicsModule_ClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<InvalidImageUrlReporter> reporterProvider;

  private final Provider<ImageSslSocketFactoryProvider> sslSocketFactoryProvider;

  public CoreGraphicsModule_ClientFactory(Provider<OkHttpClient> clientProvider,
      Provider<InvalidImageUrlReporter> reporterProvider,
      Provider<ImageSslSocketFactoryProvider> sslSocketFactoryProvider) {
    this.clientProvider = clientProvider;
    this.reporterProvider = reporterProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
  }

  @Override
  public OkHttpClient get() {
    // All three providers are resolved on every call, so each request for a client builds one
    // through the module again.
    return client(clientProvider.get(), reporterProvider.get(), sslSocketFactoryProvider.get());
  }

  public static CoreGraphicsModule_ClientFactory create(Provider<OkHttpClient> clientProvider,
      Provider<InvalidImageUrlReporter> reporterProvider,
      Provider<ImageSslSocketFactoryProvider> sslSocketFactoryProvider) {
    return new CoreGraphicsModule_ClientFactory(clientProvider, reporterProvider, sslSocketFactoryProvider);
  }

  public static OkHttpClient client(OkHttpClient client, InvalidImageUrlReporter reporter,
      ImageSslSocketFactoryProvider sslSocketFactoryProvider) {
    // The parameter named client is the incoming base client, while the return value is whatever
    // the module builds from it. A null from the module throws here.
    return Preconditions.checkNotNullFromProvides(CoreGraphicsModule.INSTANCE.client(client, reporter, sslSocketFactoryProvider));
  }
}
