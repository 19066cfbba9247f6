package ru.selranex.dgismobile.gassdk.core.payment

/**
 * Provides the payment integration settings.
 */
public interface PaymentConfigProvider {
    /**
     * The single source the SDK reads all payment settings from.
     */
    public fun getPaymentConfig(): PaymentConfig
}
