package ru.melrano.sdakit.paylibpayment.ext.vps.di;

import dagger.internal.Preconditions;

import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider;
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider;
import ru.melrano.sdakit.vps.client.di.VpsClientApi;
import ru.melrano.sdakit.vps.config.di.VpsConfigApi;

/**
 * Object graph of the voice client's paylib providers; the module's bindings are unscoped.
 */
public final class DaggerVpsPaylibPaymentComponent implements VpsPaylibPaymentComponent {
  private final VpsConfigApi vpsConfigApi;

  private final VpsClientApi vpsClientApi;

  private DaggerVpsPaylibPaymentComponent(VpsConfigApi vpsConfigApiParam,
      VpsClientApi vpsClientApiParam) {
    this.vpsConfigApi = vpsConfigApiParam;
    this.vpsClientApi = vpsClientApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public PaylibClientInfoProvider getPaylibClientInfoProvider() {
    return Preconditions.checkNotNullFromProvides(VpsPaylibPaymentModule.INSTANCE.paylibClientInfoProvider(Preconditions.checkNotNullFromComponent(vpsConfigApi.getVpsClientConfig())));
  }

  @Override
  public PaylibTokenProvider getPaylibTokenProvider() {
    return Preconditions.checkNotNullFromProvides(VpsPaylibPaymentModule.INSTANCE.paylibTokenProvider(Preconditions.checkNotNullFromComponent(vpsClientApi.getVpsTokenWatcher())));
  }

  public static final class Builder {
    private CoreLoggingApi coreLoggingApi;

    private VpsConfigApi vpsConfigApi;

    private VpsClientApi vpsClientApi;

    private Builder() {
    }

    public Builder coreLoggingApi(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = Preconditions.checkNotNull(coreLoggingApi);
      return this;
    }

    public Builder vpsConfigApi(VpsConfigApi vpsConfigApi) {
      this.vpsConfigApi = Preconditions.checkNotNull(vpsConfigApi);
      return this;
    }

    public Builder vpsClientApi(VpsClientApi vpsClientApi) {
      this.vpsClientApi = Preconditions.checkNotNull(vpsClientApi);
      return this;
    }

    public VpsPaylibPaymentComponent build() {
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(vpsConfigApi, VpsConfigApi.class);
      Preconditions.checkBuilderRequirement(vpsClientApi, VpsClientApi.class);
      return new DaggerVpsPaylibPaymentComponent(vpsConfigApi, vpsClientApi);
    }
  }
}
