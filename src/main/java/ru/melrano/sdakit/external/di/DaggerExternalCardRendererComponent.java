package ru.melrano.sdakit.external.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import ru.melrano.sdakit.external.presentation.ExternalCardRendererFactories;
import ru.melrano.sdakit.external.presentation.ExternalCardRendererFactory;

public final class DaggerExternalCardRendererComponent implements ExternalCardRendererComponent {
  private final DaggerExternalCardRendererComponent externalCardRendererComponent = this;

  private Provider<ExternalCardRendererFactories> getExternalCardRendererFactoriesProvider;

  private Provider<Map<String, ExternalCardRendererFactory>> externalCardRendererFactoriesProvider;

  private DaggerExternalCardRendererComponent(
      ExternalCardRendererDependencies externalCardRendererDependenciesParam) {

    initialize(externalCardRendererDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final ExternalCardRendererDependencies externalCardRendererDependenciesParam) {
    this.getExternalCardRendererFactoriesProvider = new ExternalCardRendererDependenciesGetExternalCardRendererFactories(externalCardRendererDependenciesParam);
    this.externalCardRendererFactoriesProvider = DoubleCheck.provider(ExternalCardRendererModule_ExternalCardRendererFactoriesFactory.create(getExternalCardRendererFactoriesProvider));
  }

  @Override
  public Map<String, ExternalCardRendererFactory> getExternalCardRendererFactories() {
    return externalCardRendererFactoriesProvider.get();
  }

  public static final class Builder {
    private ExternalCardRendererDependencies externalCardRendererDependencies;

    private Builder() {
    }

    public Builder externalCardRendererDependencies(
        ExternalCardRendererDependencies externalCardRendererDependencies) {
      this.externalCardRendererDependencies = Preconditions.checkNotNull(externalCardRendererDependencies);
      return this;
    }

    public ExternalCardRendererComponent build() {
      Preconditions.checkBuilderRequirement(externalCardRendererDependencies, ExternalCardRendererDependencies.class);
      return new DaggerExternalCardRendererComponent(externalCardRendererDependencies);
    }
  }

  private static final class ExternalCardRendererDependenciesGetExternalCardRendererFactories implements Provider<ExternalCardRendererFactories> {
    private final ExternalCardRendererDependencies externalCardRendererDependencies;

    ExternalCardRendererDependenciesGetExternalCardRendererFactories(
        ExternalCardRendererDependencies externalCardRendererDependenciesParam) {
      this.externalCardRendererDependencies = externalCardRendererDependenciesParam;
    }

    @Override
    public ExternalCardRendererFactories get() {
      return Preconditions.checkNotNullFromComponent(externalCardRendererDependencies.getExternalCardRendererFactories());
    }
  }
}
