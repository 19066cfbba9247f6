package ru.melrano.sdakit.paylibdigital.impl.stub.di;

import ru.melrano.sdakit.paylibdigital.api.domain.DigitalAvailability;
import ru.melrano.sdakit.paylibdigital.api.domain.DigitalPayment;

/**
 * Object graph of the digital purchases component; its module's bindings are unscoped.
 */
public final class DaggerPaylibDigitalComponent implements PaylibDigitalComponent {

  private DaggerPaylibDigitalComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public DigitalAvailability getDigitalAvailability() {
    return PaylibDigitalModule.INSTANCE.digitalAvailability();
  }

  @Override
  public DigitalPayment getDigitalPayment() {
    return PaylibDigitalModule.INSTANCE.digitalPayment();
  }

  public static final class Builder {
    private Builder() {
    }

    public PaylibDigitalComponent build() {
      return new DaggerPaylibDigitalComponent();
    }
  }
}
