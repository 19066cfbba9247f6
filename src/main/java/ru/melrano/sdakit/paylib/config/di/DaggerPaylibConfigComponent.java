package ru.melrano.sdakit.paylib.config.di;

import dagger.internal.Preconditions;

import ru.melrano.sdakit.paylibnative.api.config.MerchantIdProvider;
import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider;

/**
 * Object graph of the paylib config: it passes on the two providers of its dependencies.
 */
public final class DaggerPaylibConfigComponent implements PaylibConfigComponent {
  private final PaylibConfigDependencies paylibConfigDependencies;

  private DaggerPaylibConfigComponent(PaylibConfigDependencies paylibConfigDependenciesParam) {
    this.paylibConfigDependencies = paylibConfigDependenciesParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public BackendUrlProvider getBackendUrlProvider() {
    return Preconditions.checkNotNullFromComponent(paylibConfigDependencies.getBackendUrlProvider());
  }

  @Override
  public MerchantIdProvider getMerchantIdProvider() {
    return Preconditions.checkNotNullFromComponent(paylibConfigDependencies.getMerchantIdProvider());
  }

  public static final class Builder {
    private PaylibConfigDependencies paylibConfigDependencies;

    private Builder() {
    }

    public Builder paylibConfigDependencies(PaylibConfigDependencies paylibConfigDependencies) {
      this.paylibConfigDependencies = Preconditions.checkNotNull(paylibConfigDependencies);
      return this;
    }

    public PaylibConfigComponent build() {
      Preconditions.checkBuilderRequirement(paylibConfigDependencies, PaylibConfigDependencies.class);
      return new DaggerPaylibConfigComponent(paylibConfigDependencies);
    }
  }
}
