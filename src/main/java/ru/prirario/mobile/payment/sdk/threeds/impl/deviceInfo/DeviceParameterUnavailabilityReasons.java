/*
 * Checked exception marking a device parameter as unreadable, carrying a Reason whose short code
 * (RE01 to RE03) is exposed through getReasonCode.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo;

public final class DeviceParameterUnavailabilityReasons extends Exception {

  private final Reason reasons;

  public DeviceParameterUnavailabilityReasons(Reason reasons, Throwable cause) {
    super(cause);

    this.reasons = reasons;
  }

  /**
   * reasons must be non-null, or this throws NullPointerException.
   */
  public String getReasonCode() {
    return reasons.getReasonCode();
  }

  public enum Reason {
    MARKET_OR_REGIONAL_RESTRICTION("RE01"),
    UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED("RE02"),
    MISSING_PERMISSION("RE03");

    private final String reasonCode;

    Reason(String reasonCode) {

      this.reasonCode = reasonCode;
    }

    String getReasonCode() {
      return reasonCode;
    }
  }
}
