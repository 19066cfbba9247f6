package ru.melrano.sdakit.external.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import ru.melrano.sdakit.external.presentation.ExternalCardRendererFactories;
import ru.melrano.sdakit.external.presentation.ExternalCardRendererFactory;

public final class ExternalCardRendererModule_ExternalCardRendererFactoriesFactory implements Factory<Map<String, ExternalCardRendererFactory>> {
  private final Provider<ExternalCardRendererFactories> factoriesProvider;

  public ExternalCardRendererModule_ExternalCardRendererFactoriesFactory(
      Provider<ExternalCardRendererFactories> factoriesProvider) {
    this.factoriesProvider = factoriesProvider;
  }

  @Override
  public Map<String, ExternalCardRendererFactory> get() {
    return externalCardRendererFactories(factoriesProvider.get());
  }

  public static ExternalCardRendererModule_ExternalCardRendererFactoriesFactory create(
      Provider<ExternalCardRendererFactories> factoriesProvider) {
    return new ExternalCardRendererModule_ExternalCardRendererFactoriesFactory(factoriesProvider);
  }

  public static Map<String, ExternalCardRendererFactory> externalCardRendererFactories(
      ExternalCardRendererFactories factories) {
    return Preconditions.checkNotNullFromProvides(ExternalCardRendererModule.INSTANCE.externalCardRendererFactories(factories));
  }
}
