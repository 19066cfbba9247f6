package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * <pre>
 * Fired when the SDK encounters an unexpected error during an activity.
 * The transaction should be considered to be complete.
 * </pre>
 */
public interface RuntimeErrorEvent {
    /**
     * Runtime error code
     * @return error code
     */
    String getErrorCode();
    /**
     * Return the Runtime error detail.
     * @return Error detail
     */
    String getErrorMessage();
}
