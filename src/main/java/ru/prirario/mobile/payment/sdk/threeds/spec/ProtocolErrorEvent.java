package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * Describes a protocol error that occurred during the transaction.
 */
public interface ProtocolErrorEvent {
    /**
     * Its transaction ID is separate from getSDKTransactionID().
     */
    ErrorMessage getErrorMessage();
    /**
     * Return the SDK transaction ID.
     * @return SDK TransactionID
     */
    String getSDKTransactionID();

}
