/*
 * Builds an OggOpusComponent from a CoreLoggingApi and hands out one OggOpusDecoderFactory per
 * component instance. A caller takes the Factory from factory() and passes a non-null
 * CoreLoggingApi to create, which runs initialize once. initialize chains three providers: the
 * logger factory is read from the API on demand, fed to the decoder factory's provider, and that
 * result is memoized by DoubleCheck.
 */
package ru.melrano.sdakit.core.oggopus.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.core.oggopus.domain.OggOpusDecoderFactory;
import ru.melrano.sdakit.core.oggopus.domain.OggOpusDecoderFactoryImpl;
import ru.melrano.sdakit.core.oggopus.domain.OggOpusDecoderFactoryImpl_Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerOggOpusComponent implements OggOpusComponent {
  private final DaggerOggOpusComponent oggOpusComponent = this;

  private Provider<LoggerFactory> getLoggerFactoryProvider;

  private Provider<OggOpusDecoderFactoryImpl> oggOpusDecoderFactoryImplProvider;

  private Provider<OggOpusDecoderFactory> oggOpusDecoderFactoryProvider;

  private DaggerOggOpusComponent(CoreLoggingApi coreLoggingApiParam) {

    initialize(coreLoggingApiParam);
  }

  public static OggOpusComponent.Factory factory() {
    return new Factory();
  }

  private void initialize(final CoreLoggingApi coreLoggingApiParam) {
    this.getLoggerFactoryProvider = new CoreLoggingApiGetLoggerFactoryProvider(coreLoggingApiParam);
    this.oggOpusDecoderFactoryImplProvider = OggOpusDecoderFactoryImpl_Factory.create(getLoggerFactoryProvider);
    // DoubleCheck builds the decoder factory on the first get() and returns that same object
    // afterwards, so the logger factory is fetched only for that build. The raw cast lets the
    // Provider of the implementation type serve as a Provider of the OggOpusDecoderFactory
    // interface.
    this.oggOpusDecoderFactoryProvider = DoubleCheck.provider((Provider) oggOpusDecoderFactoryImplProvider);
  }

  @Override
  public OggOpusDecoderFactory getOggOpusDecoderFactory() {
    // Each call on the same component returns the same decoder factory instance.
    return oggOpusDecoderFactoryProvider.get();
  }

  private static final class Factory implements OggOpusComponent.Factory {
    @Override
    public OggOpusComponent create(CoreLoggingApi coreLoggingApi) {
      // A null API fails here with NullPointerException, before any component is built, rather
      // than later at the first get().
      Preconditions.checkNotNull(coreLoggingApi);
      return new DaggerOggOpusComponent(coreLoggingApi);
    }
  }

  private static final class CoreLoggingApiGetLoggerFactoryProvider implements Provider<LoggerFactory> {
    private final CoreLoggingApi coreLoggingApi;

    CoreLoggingApiGetLoggerFactoryProvider(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = coreLoggingApi;
    }

    @Override
    public LoggerFactory get() {
      // Asks the API again on every call and caches nothing. A null result throws
      // NullPointerException instead of reaching the decoder factory.
      return Preconditions.checkNotNullFromComponent(coreLoggingApi.getLoggerFactory());
    }
  }
}
