/*
 * Exposes OggOpusApiProviderModule.oggOpus() as a Dagger Factory of ApiProvider. create() returns
 * one shared, stateless instance, and each get() calls the module again and rejects a null result.
 */
package ru.melrano.sdakit.core.oggopus.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OggOpusApiProviderModule_OggOpusFactory implements Factory<ApiProvider> {
  @Override
  public ApiProvider get() {
    return oggOpus();
  }

  public static OggOpusApiProviderModule_OggOpusFactory create() {
    // The holder class is initialized on the first create() call, so the single instance is built
    // lazily and once.
    return InstanceHolder.INSTANCE;
  }

  public static ApiProvider oggOpus() {
    return Preconditions.checkNotNullFromProvides(OggOpusApiProviderModule.INSTANCE.oggOpus());
  }

  private static final class InstanceHolder {
    private static final OggOpusApiProviderModule_OggOpusFactory INSTANCE = new OggOpusApiProviderModule_OggOpusFactory();
  }
}
