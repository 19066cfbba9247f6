package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * Indicates that the SDK is already initialized.
 */
public final class SDKAlreadyInitializedException extends RuntimeException {
    /** Construct a new SDKAlreadyInitializedException with the specified message.
     *  @param message The reason for the exception being thrown.
     */
    public SDKAlreadyInitializedException(String message) {
        // An explicit null cause means initCause() can no longer be called on this instance.
        super(message, null);
    }

    /** Construct a new SDKAlreadyInitializedException with the specified message.
     *  @param message The reason for the exception being thrown.
     *  @param cause The cause for the exception being thrown.
     */
    public SDKAlreadyInitializedException(String message, Throwable cause) {
        super(message, cause);
    }

    /** Construct a new SDKAlreadyInitializedException with the message and cause of the specified RuntimeException.
     *  @param base The base exception.
     */
    public SDKAlreadyInitializedException(RuntimeException base) {
        // Copies the message and cause of base; base itself is not kept in the cause chain.
        super(base.getMessage(), base.getCause());
    }

}
