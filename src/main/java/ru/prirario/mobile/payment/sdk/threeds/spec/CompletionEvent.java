package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * A completion event occurs when the transaction completes.
 */
public interface CompletionEvent {
    /**
     * Return the SDK transaction ID.
     * @return SDK transaction ID.
     */
    String getSDKTransactionID();

    /**
     * Return the end status of the transaction.
     * @return Transaction status.
     */
    String getTransactionStatus();
}
