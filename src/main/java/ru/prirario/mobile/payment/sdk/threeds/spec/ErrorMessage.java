package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * <p>ErrorMessage interface for returning an error that occurred at ACS.</p>
 */
public interface ErrorMessage {
    /**
     * Return the transaction ID.
     */
    String getTransactionID();

    /**
     * Returns the code corresponding to the error that occurred.
     */
    String getErrorCode();

    /**
     * Short description of the error.
     */
    String getErrorDescription();

    /**
     * Additional information about the error.
     */
    String getErrorDetails();
}
